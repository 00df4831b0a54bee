// Stand-in for the Tencent COS Android SDK's CosXmlResultListener (com.tencent.cos.xml.listener),
// which no registry serves. Called once, on a background thread; in onFail exactly one of the two
// exceptions is set: the client one for a local or network failure, the service one when the
// storage answered with an error.
package com.tencent.cos.xml.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public interface CosXmlResultListener {

    void onSuccess(CosXmlRequest request, CosXmlResult result);

    void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException);
}
