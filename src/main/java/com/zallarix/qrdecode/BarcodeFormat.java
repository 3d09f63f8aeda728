/*
 * Bit mask of requested decode formats; add ORs in flags, so QR_CODE plus BARCODE gives 0x03.
 */
package com.zallarix.qrdecode;

public class BarcodeFormat {
	
	public static final int QR_CODE = 0X01;
	public static final int BARCODE = 0X02;
	
	private int reqCode = 0;
	
	public BarcodeFormat(int code) {
		reqCode = code;
	}
	
	public void add(int code) {
		reqCode |= code;
	}
	
	public void set(int code){
		reqCode = code;
	}
	
	public int get(){
		return reqCode;
	}

}
