// Stand-in for the ad SDK's internal ActionRegistry (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.interaction.registry;

public class ActionRegistry extends com.bytedance.adsdk.ugeno.event.handler.ActionRegistry {
}
