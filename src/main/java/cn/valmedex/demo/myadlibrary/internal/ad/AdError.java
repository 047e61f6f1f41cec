package cn.valmedex.demo.myadlibrary.internal.ad;

/**
 * Why a slot got no ad. The networks fill in code (NO_FILL, NETWORK_FAILD, ...) or a message.
 */
public class AdError {
    public String slotId;
    public String code;
    public String message;
    public String detail;
    public String errorType;

    public AdError() {
    }

    public AdError(String slotId, String codeOrMessage) {
        this.slotId = slotId;
        this.code = codeOrMessage;
        this.message = codeOrMessage;
    }

    @Override
    public String toString() {
        return "AdError{slotId=" + slotId + ", code=" + code + ", errorType=" + errorType + ", message=" + message + ", detail=" + detail + "}";
    }
}
