/*
 * Holds an ad error as a public code and message; the one-argument constructor derives the message
 * from a fixed table of known codes.
 */
package com.mineto;

public class MinetoAdError {

    public int errorCode;
    public String errorMessage;

    public MinetoAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Maps the code to its message; any code not listed, such as 0 or a negative value, falls
     * through to "Internal Error".
     */
    public MinetoAdError(int code) {
        errorCode = code;
        switch (code) {
            case 1001:
                errorMessage = "PlacementId disable";
                break;
            case 1004:
                errorMessage = "Server busy";
                break;
            case 2001:
                errorMessage = "App key is null";
                break;
            case 2002:
                errorMessage = "No Ads";
                break;
            case 2004:
                errorMessage = "Params error";
                break;
            case 2005:
                errorMessage = "Server error";
                break;
            case 2006:
                errorMessage = "Connection Error";
                break;
            default:
                errorMessage = "Internal Error";
                break;
        }
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

}
