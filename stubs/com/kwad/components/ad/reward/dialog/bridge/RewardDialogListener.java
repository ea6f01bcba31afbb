// Stand-in for the ad SDK's reward TK dialog bridge type (not in the sources): no member of it is called here.
package com.kwad.components.ad.reward.dialog.bridge;

public interface RewardDialogListener {
}
