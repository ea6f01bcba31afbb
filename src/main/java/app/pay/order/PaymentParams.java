/*
 * Holds the fields of one payment request or result, each starting from a fixed default, and
 * converts between this object and a flat string map. The map constructor sends each known key to
 * its typed setter, parsing numbers where needed, and keeps any other key in extras. toMap writes
 * the fields out under their keys and then copies extras over them. setResultCode also changes the
 * message for three result codes, so setters are not fully independent.
 */
package app.pay.order;

import com.Oo.o.Oo.NativeDecoder;
import app.common.text.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class PaymentParams
{
	private int version;
	private int payType;
	private int payAttribute;
	private String orderNo;
	private int channel;
	private String merchantNo;
	private String notifyUrl;
	/**
	 * Starts at -4; only setResultCode changes it, and for -1, -2 and -3 it also overwrites
	 * message.
	 */
	private int resultCode;
	private String returnUrl;
	private String message;
	private String body;
	private int amount;
	/**
	 * fee defaults to 0.0 and discount to 1.0; the setters store whatever float they are given.
	 */
	private float fee;
	private float discount;
	private String title;
	private String remark;
	/**
	 * getExtras returns this map itself, so a caller's changes to it show up here and in toMap.
	 */
	private HashMap<String, String> extras;
	public PaymentParams(){
		this.version = 1;
		this.payType = 0;
		this.payAttribute = -1;
		this.orderNo = "";
		this.channel = 0;
		this.merchantNo = "";
		this.notifyUrl = "";
		this.resultCode = -4;
		this.returnUrl = "";
		this.message = "";
		this.body = "";
		this.amount = 0;
		this.fee = 0.0F;
		this.discount = 1.0F;
		this.title = "";
		this.remark = "";
		this.extras = new HashMap<String, String>();
	}
	/**
	 * Sets the same defaults as the no-argument constructor before reading the map, so any key
	 * absent from the map keeps its default.
	 */
	public PaymentParams(HashMap<String, String> map){
		this.version = 1;
		this.payType = 0;
		this.payAttribute = -1;
		this.orderNo = "";
		this.channel = 0;
		this.merchantNo = "";
		this.notifyUrl = "";
		this.resultCode = -4;
		this.returnUrl = "";
		this.message = "";
		this.body = "";
		this.amount = 0;
		this.fee = 0.0F;
		this.discount = 1.0F;
		this.title = "";
		this.remark = "";
		this.extras = new HashMap<String, String>();
		for(Map.Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			if(key != null && val != null) {
				// Keys are matched by hash first, then by their decoded text; unknown keys go to the extras.
				int index;
				// A hash match alone never selects a field, because each case still compares the
				// whole key, so another key with the same hashCode falls through with index -1.
				switch(key.hashCode()) {
					case -1349088399:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 204)) ? 0 : -1;
						break;
					case -1067372129:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 68)) ? 1 : -1;
						break;
					case -934964668:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 245)) ? 2 : -1;
						break;
					case -859355419:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 135)) ? 3 : -1;
						break;
					case -787923275:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 90)) ? 4 : -1;
						break;
					case -787902631:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 5)) ? 5 : -1;
						break;
					case -787406846:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 237)) ? 6 : -1;
						break;
					case -619304987:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 1)) ? 7 : -1;
						break;
					case -516318940:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 7)) ? 8 : -1;
						break;
					case -266011147:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 145)) ? 9 : -1;
						break;
					case 106442723:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 175)) ? 10 : -1;
						break;
					case 273184065:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 176)) ? 11 : -1;
						break;
					case 722137681:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 248)) ? 12 : -1;
						break;
					case 1356282241:
						index = key.equals(StringDecryptor.decrypt(new byte[]{}, 166)) ? 13 : -1;
						break;
					case 1359712126:
						index = key.equals(NativeDecoder.decode(new byte[]{}, 236)) ? 14 : -1;
						break;
					default:
						index = -1;
						break;
				}
				// Numeric fields go through Integer.parseInt or Float.parseFloat, so a value such
				// as "12.5" for an int field throws NumberFormatException out of the constructor
				// and no object is built.
				switch(index) {
					case 0:{
						this.setRemark(val);
						break;
					}
					case 1:{
						this.setReturnUrl(val);
						break;
					}
					case 2:{
						this.setMessage(val);
						break;
					}
					case 3:{
						// setResultCode may replace message, so the final message depends on
						// HashMap iteration order: whichever of the result-code and message keys
						// is visited last wins.
						this.setResultCode(Integer.parseInt(val));
						break;
					}
					case 4:{
						this.setMerchantNo(val);
						break;
					}
					case 5:{
						this.setNotifyUrl(val);
						break;
					}
					case 6:{
						this.setPayType(Integer.parseInt(val));
						break;
					}
					case 7:{
						this.setAmount(Integer.parseInt(val));
						break;
					}
					case 8:{
						this.setFee(Float.parseFloat(val));
						break;
					}
					case 9:{
						this.setTitle(val);
						break;
					}
					case 10:{
						this.setOrderNo(val);
						break;
					}
					case 11:{
						this.setDiscount(Float.parseFloat(val));
						break;
					}
					case 12:{
						this.setBody(val);
						break;
					}
					case 13:{
						this.setChannel(Integer.parseInt(val));
						break;
					}
					case 14:{
						this.setVersion(Integer.parseInt(val));
						break;
					}
					default:
						// Keys matching no case, including a known hash whose text differs, are
						// kept in extras under the original key.
						this.putExtra(key, val);
							break;
					}
			}
		}
	}
	/**
	 * The map is filled in an anonymous HashMap subclass initializer, so the returned object is
	 * that subclass. Numbers go through String.valueOf; for example, amount 600 becomes "600" and
	 * fee 0.0F becomes "0.0".
	 */
	public static HashMap<String, String> toMap(final PaymentParams info) {
		HashMap<String,String> result =new HashMap<String, String>(){{
			String V=String.valueOf(info.getVersion());
			put(StringDecryptor.decrypt(new byte[]{}, 53),V);
			String ptpS=String.valueOf(info.getPayType());
			put(NativeDecoder.decode(new byte[]{}, 80),ptpS);
			String PA=String.valueOf(info.getPayAttribute());
			put(StringDecryptor.decrypt(new byte[]{}, 53),PA);
			String STS=String.valueOf(info.getOrderNo());
			put(StringDecryptor.decrypt(new byte[]{}, 134),STS);
			String CS=String.valueOf(info.getChannel());
			put(NativeDecoder.decode(new byte[]{}, 49),CS);
			String S=String.valueOf(info.getMerchantNo());
			put(StringDecryptor.decrypt(new byte[]{}, 119),S);
			// notifyUrl is put without String.valueOf, so a null passed to setNotifyUrl stays null
			// in the map, while orderNo through String.valueOf would give the text "null".
			String S2=(info.getNotifyUrl());
			put(NativeDecoder.decode(new byte[]{}, 44),S2);
			String RSS=String.valueOf(info.getResultCode());
			put(NativeDecoder.decode(new byte[]{}, 28),RSS);
			String Url=(info.getReturnUrl());
			put(StringDecryptor.decrypt(new byte[]{}, 13),Url);
			String msg=String.valueOf(info.getMessage());
			put(StringDecryptor.decrypt(new byte[]{}, 29),msg);
			String mi=(info.getBody());
			put(NativeDecoder.decode(new byte[]{}, 128),mi);
			String amt=String.valueOf(info.getAmount());
			put(StringDecryptor.decrypt(new byte[]{}, 45),amt);
			String rcs=String.valueOf(info.getFee());
			put(StringDecryptor.decrypt(new byte[]{}, 191),rcs);
			String coll=String.valueOf(info.getDiscount());
			put(StringDecryptor.decrypt(new byte[]{}, 80),coll);
			String rrnS=(info.getTitle());
			put(NativeDecoder.decode(new byte[]{}, 28),rrnS);
			String re =(info.getRemark());
			put(StringDecryptor.decrypt(new byte[]{}, 71),re);
		}};
		// Extras are copied last, so an extra whose key equals a field key replaces that field's
		// value. Entries with a null or empty key or a null value are skipped.
		HashMap<String, String> extras = info.getExtras();
		for(Map.Entry<String, String> entry : extras.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			if (key == null || key.equals("") || val == null) continue;
			result.put(key, val);
		}
		return result;
	}
	public String getMessage() {
		return this.message;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public String getBody() {
		return this.body;
	}
	public void setNotifyUrl(String url) {
		this.notifyUrl = url;
	}
	public int getPayType() {
		return this.payType;
	}
	public void setDiscount(float discount) {
		this.discount = discount;
	}
	public String getMerchantNo() {
		return this.merchantNo;
	}
	public int getChannel() {
		return this.channel;
	}
	public void setOrderNo(String no) {
		this.orderNo = no;
	}
	public void setBody(String body) {
		// Null becomes empty, so body is never null; setReturnUrl and setMessage guard the same
		// way.
		if (body == null) body = "";
		this.body = body;
	}
	public int getResultCode() {
		return this.resultCode;
	}
	public void setFee(float rate) {
		this.fee = rate;
	}
	public void setReturnUrl(String url) {
		if (url == null) url = "";
		this.returnUrl = url;
	}
	public String getReturnUrl() {
		return this.returnUrl;
	}
	public String getRemark() {
		return this.remark;
	}
	public int getPayAttribute() {
		return this.payAttribute;
	}
	/**
	 * Goes straight into extras; when called directly, null keys or values are stored as given,
	 * and toMap later skips them.
	 */
	public void putExtra(String key, String val) {
		this.extras.put(key, val);
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTitle() {
		return this.title;
	}
	public HashMap<String, String> getExtras() {
		return this.extras;
	}
	public int getAmount() {
		return this.amount;
	}
	public int getVersion() {
		return this.version;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setPayType(int type) {
		this.payType = type;
	}
	public float getFee() {
		return this.fee;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}
	public String getNotifyUrl() {
		return this.notifyUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getOrderNo() {
		return this.orderNo;
	}
	public void setMessage(String message) {
		if (message == null) message = "";
		this.message = message;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	/**
	 * Stores the code first. For -1, -2 and -3 it then replaces message with a fixed text per
	 * code; any other code, including the default -4, leaves message unchanged.
	 */
	public void setResultCode(int code) {
		this.resultCode = code;
		if (code == -1) {
			this.message = StringDecryptor.decrypt(new byte[]{}, 140);
		} else if (code == -2) {
			this.message = StringDecryptor.decrypt(new byte[]{}, 227);
		} else if (code == -3) {
			this.message = NativeDecoder.decode(new byte[]{}, 158);
		}
	}
	public float getDiscount() {
		return this.discount;
	}
	/**
	 * Only payType and payAttribute are taken from the payment. payAttribute has no setter, so
	 * this is the only method that moves it off -1.
	 */
	public void copyPayInfo(BasePayment payInfo) {
		this.payType = payInfo.getPayType();
		this.payAttribute = payInfo.getPayAttribute();
	}
}
