// Stand-in for the ad SDK's internal InteractionCreator (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event;

import android.content.Context;
import com.bytedance.adsdk.ugeno.interaction.BaseInteraction;

public class InteractionCreator {
    public BaseInteraction create(Context context) { return null; }
}
