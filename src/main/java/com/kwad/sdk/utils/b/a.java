package com.kwad.sdk.utils.b;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;

@KsJson
public class a extends com.kwad.sdk.commercial.c.CommercialInfo {
   public int aYR = -1;
   public int aYS = -1;
   public int aYT = -1;

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 233));
      sb.append(this.aYR);
      sb.append(NativeDecoder.decodeString(new byte[]{}, 108));
      sb.append(this.aYS);
      sb.append(NativeDecoder.decodeString(new byte[]{}, 208));
      sb.append(this.aYT);
      sb.append('}');
      return sb.toString();
   }
}
