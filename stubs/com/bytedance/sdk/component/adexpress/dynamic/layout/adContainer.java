// Stand-in for the ad SDK's obfuscated space distributor (not in the sources), written from SizeCalculator's calls:
// items marked flexible keep their size, the rest share what is left in proportion to their size, not below minSize.
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import java.util.ArrayList;
import java.util.List;

public class adContainer {
    public static List<SizeCalculator.ItemBounds> distribute(float total, List<SizeCalculator.ItemBounds> items) {
        List<SizeCalculator.ItemBounds> result = new ArrayList<>();
        for (SizeCalculator.ItemBounds item : items) {
            result.add((SizeCalculator.ItemBounds) item.clone());
        }
        boolean[] fixed = new boolean[result.size()];
        boolean changed = true;
        while (changed) {
            changed = false;
            float remaining = total;
            float weights = 0;
            for (int i = 0; i < result.size(); i++) {
                SizeCalculator.ItemBounds item = result.get(i);
                if (item.flexible || fixed[i]) {
                    remaining -= item.size;
                } else {
                    weights += items.get(i).size;
                }
            }
            if (weights <= 0) {
                break;
            }
            remaining = Math.max(remaining, 0);
            for (int i = 0; i < result.size(); i++) {
                SizeCalculator.ItemBounds item = result.get(i);
                if (item.flexible || fixed[i]) {
                    continue;
                }
                float share = remaining * items.get(i).size / weights;
                if (share < item.minSize) {
                    item.size = item.minSize;
                    fixed[i] = true;
                    changed = true;
                    break;
                }
                item.size = share;
            }
        }
        return result;
    }
}
