/*
 * Turns raw accelerometer and magnetometer readings into orientation angles and summarizes stored
 * orientation records as counts. averageOrientation converts paired samples to azimuth, pitch and
 * roll in degrees within [0, 360) and averages them. buildHistograms reads a three-number
 * orientation array from each JSON record and bins each angle through histogram. hourlyHistogram
 * counts records by how many whole hours they lie before the last record. All methods are static
 * and keep no state.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

import java.util.LinkedList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorAnalyzer {
    /**
     * Pairs the i-th entries of the six lists. The count uses only the X lists' sizes, so the Y
     * and Z lists must be at least as long. Each pair yields a rotation matrix, whose angles come
     * back in radians and are converted to degrees.
     */
    public static float[] averageOrientation(List<Float> accelX, List<Float> accelY, List<Float> accelZ,
                                             List<Float> magX, List<Float> magY, List<Float> magZ) {
        float azimuthSum = 0f;
        float pitchSum = 0f;
        float rollSum = 0f;
        int count = Math.min(accelX.size(), magX.size());

        for (int i = 0; i < count; i++) {
            Float ax = accelX.get(i);
            Float ay = accelY.get(i);
            Float az = accelZ.get(i);
            Float mx = magX.get(i);
            Float my = magY.get(i);
            Float mz = magZ.get(i);
            if (ax == null || ay == null || az == null || mx == null || my == null || mz == null) {
                break;
            }

            float[] accelerometerArray = new float[]{ax, ay, az};
            float[] geomagneticArray = new float[]{mx, my, mz};
            float[] rotationMatrix = new float[9];
            float[] orientationAngles = new float[3];
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerArray, geomagneticArray);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            float azimuth = (float) Math.toDegrees(orientationAngles[0]);
            // Adding 360 before the modulo maps negative angles into [0, 360): -90 becomes 270,
            // while 45 stays 45 (405 % 360).
            azimuth = (azimuth + 360F) % 360F;
            azimuthSum += azimuth;
            float pitch = (float) Math.toDegrees(orientationAngles[1]);
            pitch = (pitch + 360F) % 360F;
            pitchSum += pitch;
            float roll = (float) Math.toDegrees(orientationAngles[2]);
            roll = (roll + 360F) % 360F;
            rollSum += roll;
        }
        // Empty input returns zeros instead of dividing by zero.
        if (count == 0) {
            return new float[]{0f, 0f, 0f};
        }
        return new float[]{azimuthSum / count, pitchSum / count, rollSum / count};
    }

    /**
     * 根据传感器数据生成直方图
     */
    @NonNull
    public static int[][] buildHistograms(List<JSONObject> records, long azimuthBinDegrees, long tiltBinDegrees) throws JSONException {

        // Returns {azimuth, pitch, roll} histograms: azimuth uses azimuthBinDegrees and both tilt
        // angles use tiltBinDegrees. The arrays are sized to all records, and a record whose field
        // is missing or not of length 3 is not read, so its slot keeps the default 0.0.
        int total = records.size();
        double[] azimuths = new double[total];
        double[] pitches = new double[total];
        double[] rolls = new double[total];

        for (int i = 0; i < total; i++) {
            JSONObject record = records.get(i);
            JSONArray orientation = record.optJSONArray(NativeDecoder.decodeString(new byte[0], 67));
            if (orientation == null || orientation.length() != 3) {
                continue;
            }
            azimuths[i] = orientation.getDouble(0);
            pitches[i] = orientation.getDouble(1);
            rolls[i] = orientation.getDouble(2);
        }

        int[] azimuthHist = histogram(azimuths, azimuthBinDegrees);
        int[] pitchHist = histogram(pitches, tiltBinDegrees);
        int[] rollHist = histogram(rolls, tiltBinDegrees);
        return new int[][]{azimuthHist, pitchHist, rollHist};
    }

    /**
     * Bin count is the ceiling of 360 / binDegrees: 30 gives 12 bins, 15 gives 24, and 7 gives 366
     * / 7 = 52. A value lands in bin floor(v / binDegrees), so 359.9 with 30-degree bins goes to
     * bin 11. A width outside 1..360 returns an empty array.
     */
    @NonNull
    public static int[] histogram(double[] values, long binDegrees) {
        if (binDegrees <= 0 || binDegrees > 360) {
            return new int[0];
        }

        int bins = (int) ((360 + binDegrees - 1) / binDegrees);
        int[] hist = new int[bins];

        for (double v : values) {
            int idx = (int) (v / binDegrees);
            hist[idx]++;
        }
        return hist;
    }

    /**
     * 按小时进行传感器上报数据分布统计
     */
    @NonNull
    public static int[] hourlyHistogram(LinkedList<JSONObject> records, int hours) {
        // hist[k] counts records whose hour lies k hours before the hour of the list's last
        // element. Timestamps are read as milliseconds, default 0, and floored to whole hours
        // since the epoch. For example, with hours = 12, a last record in hour 10000 and a record
        // in hour 9997 gives hist[3]++. Records later than the last one, or 12 or more hours
        // older, are not counted. An empty list returns all zeros.
        int[] hist = new int[hours];
        int size = records.size();
        if (size <= 0) {
            return hist;
        }
        long latestTs = records.getLast().optLong(NativeDecoder.decodeString(new byte[0], 216), 0);
        int latestHour = (int) (latestTs / 1000 / 60 / 60);
        for (JSONObject r : records) {
            long ts = r.optLong(StringDecryptor.decryptString(new byte[0], 103), 0);
            int hour = (int) (ts / 1000 / 60 / 60);
            int diff = latestHour - hour;
            if (diff >= 0 && diff < hours) {
                hist[diff]++;
            }
        }
        return hist;
    }
}
