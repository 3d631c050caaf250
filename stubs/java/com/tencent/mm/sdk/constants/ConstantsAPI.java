package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): the command type of a payment.
 */
public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
