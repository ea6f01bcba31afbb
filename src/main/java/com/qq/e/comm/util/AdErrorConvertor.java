/*
 * Turns a raw integer error code into an AdError that carries a reported code and a message,
 * through one static method with no shared state. Each branch picks the reported code, which is
 * either the input itself or a grouped code such as 2001, 3001 or 4001. It builds the message by
 * calling one of two decoders, StringDecryptor.decrypt or NativeDecoder.decode, with a byte array
 * and an integer key. Some inputs keep their own number while others are folded into a smaller
 * code, and any input without a case becomes 6000.
 */
package com.qq.e.comm.util;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * Has no fields and is never instantiated here; callers use only the static formatErrorCode.
 */
public class AdErrorConvertor {
  /**
   * Never returns null, because every case and the default assign adError before breaking, so each
   * call builds a fresh AdError. The switch matches exact values only, so negative, zero or
   * unlisted inputs all reach the default.
   */
  public static AdError formatErrorCode(final int errorCode) {
    AdError adError;
    switch (errorCode) {
      // Branches that pass errorCode keep the caller's number, while those that pass a literal
      // remap it, so the returned code may differ from the input.
      case 2001:
        adError =
            new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 209));
        break;
      case 2002:
        adError = new AdError(errorCode,
            NativeDecoder.decode(new byte[]{}, 76));
        break;
      case 2003:
        adError = new AdError(errorCode,
            NativeDecoder.decode(new byte[]{}, 180));
        break;
      // 3004 and 3005 fall through to this branch and are reported as 3001 with the same message,
      // so callers cannot tell the three apart from the result.
      case 3001:
      case 3004:
      case 3005:
        adError =
            new AdError(3001, NativeDecoder.decode(new byte[]{}, 250));
        break;
      case 3002:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 15));
        break;
      case 4001:
        adError =
            new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 150));
        break;
      case 3003:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 197));
        break;
      case 4003:
        adError =
            new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 101));
        break;
      case 4002:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 175));
        break;
      case 4011:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 86));
        break;
      case 4004:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 138));
        break;
      // 100159 is reported as 4016, a code with no case of its own here; an input of 4016 would
      // land in the default and come back as 6000.
      case 100159:
        adError = new AdError(4016, NativeDecoder.decode(new byte[]{}, 86));
        break;
      case 4017:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 33));
        break;
      case 4005:
        adError =
            new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 114));
        break;
      case 4006:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 49));
        break;
      case 4007:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 54));
        break;
      case 4008:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 73));
        break;
      case 4009:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 24));
        break;
      case 5001:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 22));
        break;
      case 5018:
        adError = new AdError(errorCode,
            NativeDecoder.decode(new byte[]{}, 220));
        break;
      case 5019:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 82));
        break;
      case 5002:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 41));
        break;
      case 5021:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 48));
        break;
      case 5022:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 59));
        break;
      case 5003:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 224));
        break;
      case 5004:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 194));
        break;
      case 5005:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 120));
        break;
      case 5006:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 240));
        break;
      case 5007:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 9));
        break;
      case 5008:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 184));
        break;
      case 5009:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 0));
        break;
      case 5010:
        // Passes the literal 5010, which equals errorCode on this branch; 5013 and the 107034
        // branch call the same decoder with the same key, 226.
        adError = new AdError(5010, StringDecryptor.decrypt(new byte[]{}, 226));
        break;
      case 5011:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 236));
        break;
      case 5012:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 51));
        break;
      case 5013:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 226));
        break;
      case 5014:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 149));
        break;
      case 5024:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 103));
        break;
      case 4014:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 144));
        break;
      case 4015:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 225));
        break;

      case 100133:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 211));
        break;
      case 100135:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 131));
        break;
      case 100136:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 24));
        break;

      case 102006:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 9));
        break;
      case 107009:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 79));
        break;
      case 107011:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 176));
        break;
      case 107050:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 173));
        break;
      case 107049:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 190));
        break;
      case 107040:
        adError = new AdError(errorCode, NativeDecoder.decode(new byte[]{}, 41));
        break;
      case 107030:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 61));
        break;
      case 107034:
        // reported the same way as 5010
        adError = new AdError(5010, StringDecryptor.decrypt(new byte[]{}, 226));
        break;
      case 107035:
        // 107035 is reported as 4013, but an input of 4013 itself has no case and falls to the
        // default.
        adError = new AdError(4013, StringDecryptor.decrypt(new byte[]{}, 171));
        break;
      // Inputs 200101 to 200103 are folded into 2001, and 200201 and 200202 below are folded into
      // 2002, each with its own decoder call, so the finer detail survives only in the message.
      case 200101:
        adError = new AdError(2001, NativeDecoder.decode(new byte[]{}, 143));
        break;
      case 200102:
        adError = new AdError(2001, StringDecryptor.decrypt(new byte[]{}, 198));
        break;
      case 200103:
        adError = new AdError(2001, NativeDecoder.decode(new byte[]{}, 139));
        break;
      case 200201:
        adError = new AdError(2002, NativeDecoder.decode(new byte[]{}, 7));
        break;
      case 200202:
        adError = new AdError(2002, StringDecryptor.decrypt(new byte[]{}, 211));
        break;

      // The 1320xx codes pass their own value as a literal, so the result matches the input just
      // as if errorCode were passed.
      case 132005:
        adError = new AdError(132005, NativeDecoder.decode(new byte[]{}, 83));
        break;
      case 132008:
        adError = new AdError(132008, NativeDecoder.decode(new byte[]{}, 222));
        break;
      case 132007:
        adError = new AdError(132007, StringDecryptor.decrypt(new byte[]{}, 231));
        break;

      // Four inputs share this branch: the code becomes 4001 and the original number is appended
      // to the decoded message, so 400103 yields a message ending in 400103.
      case 400101:
      case 400102:
      case 400103:
      case 400104:
        adError =
            new AdError(4001, StringDecryptor.decrypt(new byte[]{}, 153) + errorCode);
        break;
      case 109502:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 34));
        break;
      case 109512:
        adError = new AdError(errorCode, StringDecryptor.decrypt(new byte[]{}, 118));
        break;
      // 109506 becomes 5005 but reuses the decoder and key 194 of the 5004 branch, not those of
      // the 5005 branch.
      case 109506:
        adError = new AdError(5005, StringDecryptor.decrypt(new byte[]{}, 194));
        break;
      // 109507 becomes 5009 with key 84, while an input of 5009 uses key 0, so the two paths
      // decode with different keys under one code.
      case 109507:
        adError = new AdError(5009, NativeDecoder.decode(new byte[]{}, 84));
        break;
      default:
        // codes without an entry of their own are reported as 6000
        adError =
            new AdError(6000, NativeDecoder.decode(new byte[]{}, 234) + errorCode);
        // Appending errorCode keeps the unmatched value visible: input 1234 gives code 6000 and
        // the decoded text followed by 1234.
        break;
    }
    // adError has no initializer, so the compiler accepts this return only because every path
    // through the switch assigns it.
    return adError;
  }
}
