// Stand-in for the Tencent COS Android SDK's CosXmlRequest (com.tencent.cos.xml.model), which no
// registry serves: the request a result belongs to. The app only uses it as a type.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
}
