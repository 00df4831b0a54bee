// Stand-in for the Tencent COS Android SDK's CosXmlResult (com.tencent.cos.xml.model), which no
// registry serves: the outcome of a successful request, with the address of the object.
package com.tencent.cos.xml.model;

public abstract class CosXmlResult {

    public String accessUrl;
}
