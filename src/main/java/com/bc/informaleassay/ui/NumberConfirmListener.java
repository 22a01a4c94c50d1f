/*
 * Callback through which the number dialog delivers the entered value to its context.
 */
package com.bc.informaleassay.ui;

import java.math.BigDecimal;

public interface NumberConfirmListener {
	
	public void onConfirm(BigDecimal result);
	
}
