package com.allevia.pay.common;

/**
 * Older form of the payment callback: one method per outcome.
 */
public interface OnPayListener {

    void onSuccess();

    void onFailure(PayError payError);

    void onCancel();
}
