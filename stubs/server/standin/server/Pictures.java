// Picture work for the stand-in of the scanner app's server (the real server and its recognition
// services can't be had here): decodes an uploaded JPEG/PNG with ImageIO and measures what can be
// measured honestly (size, dominant colours, brightness, dark/light blobs); also makes processed
// copies (grey, strokes lightened). Every answer the stand-in gives is computed from these numbers.
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;

final class Pictures {

    private Pictures() {
    }

    /** Colour classes a dominant colour falls into; names in Chinese and English. */
    enum Hue {
        RED("红色", "red"), ORANGE("橙色", "orange"), YELLOW("黄色", "yellow"), GREEN("绿色", "green"),
        CYAN("青色", "cyan"), BLUE("蓝色", "blue"), PURPLE("紫色", "purple"), WHITE("白色", "white"),
        GREY("灰色", "grey"), BLACK("黑色", "black");

        final String zh;
        final String en;

        Hue(String zh, String en) {
            this.zh = zh;
            this.en = en;
        }

        static Hue of(int rgb) {
            float[] hsb = Color.RGBtoHSB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, null);
            if (hsb[2] < 0.2f) return BLACK;
            if (hsb[1] < 0.18f) return hsb[2] > 0.8f ? WHITE : hsb[2] < 0.35f ? BLACK : GREY;
            float deg = hsb[0] * 360f;
            if (deg < 15f || deg >= 340f) return RED;
            if (deg < 40f) return ORANGE;
            if (deg < 70f) return YELLOW;
            if (deg < 160f) return GREEN;
            if (deg < 195f) return CYAN;
            if (deg < 255f) return BLUE;
            return PURPLE;
        }
    }

    /** One dominant colour: the mean colour of a colour bucket and its share of the picture. */
    static final class Swatch {
        final int rgb;
        final double share;
        final Hue hue;

        Swatch(int rgb, double share) {
            this.rgb = rgb;
            this.share = share;
            this.hue = Hue.of(rgb);
        }

        String hex() {
            return String.format(Locale.ROOT, "#%06X", rgb & 0xFFFFFF);
        }

        int percent() {
            return (int) Math.round(share * 100);
        }
    }

    /** A connected region (spot) of the minority (object) class, in picture pixels. */
    static final class Blob {
        final int left, top, width, height;
        final double contrast;

        Blob(int left, int top, int width, int height, double contrast) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
            this.contrast = contrast;
        }
    }

    /** What was measured on one picture. */
    static final class Analysis {
        final int width, height;
        final List<Swatch> swatches;   // by share, largest first; at least one
        final double brightness;       // mean luminance 0..1
        final boolean flat;            // nearly one colour: nothing to recognise
        final boolean darkObjects;     // blobs are darker than the background
        final List<Blob> blobs;

        Analysis(int width, int height, List<Swatch> swatches, double brightness, boolean flat,
                 boolean darkObjects, List<Blob> blobs) {
            this.width = width;
            this.height = height;
            this.swatches = swatches;
            this.brightness = brightness;
            this.flat = flat;
            this.darkObjects = darkObjects;
            this.blobs = blobs;
        }

        Swatch main() {
            return swatches.get(0);
        }

        int brightnessPercent() {
            return (int) Math.round(brightness * 100);
        }

        /** Summed share per colour class, largest first. */
        List<Object[]> hueShares() {
            double[] sums = new double[Hue.values().length];
            for (Swatch s : swatches) sums[s.hue.ordinal()] += s.share;
            List<Object[]> out = new ArrayList<>();
            for (Hue h : Hue.values()) if (sums[h.ordinal()] > 0) out.add(new Object[]{h, sums[h.ordinal()]});
            out.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
            return out;
        }
    }

    /** Decodes JPEG/PNG bytes into an opaque RGB picture (transparency over white). */
    static BufferedImage decode(byte[] bytes) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(bytes));
        if (src == null) throw new IOException("not a JPEG/PNG picture");
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            src.getRGB(0, y, w, 1, row, 0, w);
            for (int x = 0; x < w; x++) {
                int p = row[x], a = (p >>> 24);
                if (a < 255) {
                    int r = blend((p >> 16) & 255, a), g = blend((p >> 8) & 255, a), b = blend(p & 255, a);
                    row[x] = (r << 16) | (g << 8) | b;
                }
            }
            rgb.setRGB(0, y, w, 1, row, 0, w);
        }
        return rgb;
    }

    private static int blend(int c, int alpha) {
        return (c * alpha + 255 * (255 - alpha)) / 255;
    }

    static double lum(int rgb) {
        return (0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255)) / 255.0;
    }

    static Analysis analyse(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        // Colour histogram on a sample grid: 4 levels per channel, mean colour kept per bucket.
        int step = Math.max(1, Math.max(w, h) / 256);
        long[] count = new long[64], sr = new long[64], sg = new long[64], sb = new long[64];
        long n = 0;
        double lumSum = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int p = img.getRGB(x, y), r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int k = ((r >> 6) << 4) | ((g >> 6) << 2) | (b >> 6);
                count[k]++;
                sr[k] += r;
                sg[k] += g;
                sb[k] += b;
                lumSum += lum(p);
                n++;
            }
        }
        Integer[] order = new Integer[64];
        for (int i = 0; i < 64; i++) order[i] = i;
        Arrays.sort(order, (a, b) -> Long.compare(count[b], count[a]));
        List<Swatch> swatches = new ArrayList<>();
        for (int k : order) {
            double share = count[k] / (double) n;
            if (count[k] == 0 || swatches.size() == 5 || (share < 0.02 && !swatches.isEmpty())) break;
            int rgb = (int) (sr[k] / count[k]) << 16 | (int) (sg[k] / count[k]) << 8 | (int) (sb[k] / count[k]);
            swatches.add(new Swatch(rgb, share));
        }

        // Luminance per grid cell (at most 64 cells along the long side).
        int cell = Math.max(1, (int) Math.ceil(Math.max(w, h) / 64.0));
        int cols = (w + cell - 1) / cell, rows = (h + cell - 1) / cell;
        double[] cellLum = new double[cols * rows];
        int inner = Math.max(1, cell / 4);
        double min = 1, max = 0;
        for (int cy = 0; cy < rows; cy++) {
            for (int cx = 0; cx < cols; cx++) {
                double s = 0;
                int m = 0;
                for (int y = cy * cell; y < Math.min(h, (cy + 1) * cell); y += inner) {
                    for (int x = cx * cell; x < Math.min(w, (cx + 1) * cell); x += inner) {
                        s += lum(img.getRGB(x, y));
                        m++;
                    }
                }
                double v = s / m;
                cellLum[cy * cols + cx] = v;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        boolean flat = max - min < 0.15 && swatches.get(0).share >= 0.8;
        List<Blob> blobs = new ArrayList<>();
        boolean darkObjects = true;
        if (max - min >= 0.15) {
            double t = otsu(cellLum);
            int dark = 0;
            for (double v : cellLum) if (v < t) dark++;
            // The objects are the minority class: dark spots on a light ground, or the reverse.
            darkObjects = dark <= cellLum.length - dark;
            boolean[] obj = new boolean[cellLum.length];
            double objSum = 0, bgSum = 0;
            int objN = 0;
            for (int i = 0; i < cellLum.length; i++) {
                obj[i] = darkObjects ? cellLum[i] < t : cellLum[i] >= t;
                if (obj[i]) {
                    objSum += cellLum[i];
                    objN++;
                } else {
                    bgSum += cellLum[i];
                }
            }
            double bg = bgSum / Math.max(1, cellLum.length - objN);
            boolean[] seen = new boolean[obj.length];
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            for (int i = 0; i < obj.length; i++) {
                if (!obj[i] || seen[i]) continue;
                int x0 = cols, y0 = rows, x1 = -1, y1 = -1, size = 0;
                double s = 0;
                seen[i] = true;
                queue.add(i);
                while (!queue.isEmpty()) {
                    int c = queue.poll(), cx = c % cols, cy = c / cols;
                    x0 = Math.min(x0, cx);
                    y0 = Math.min(y0, cy);
                    x1 = Math.max(x1, cx);
                    y1 = Math.max(y1, cy);
                    s += cellLum[c];
                    size++;
                    int[] next = {cx > 0 ? c - 1 : -1, cx < cols - 1 ? c + 1 : -1, cy > 0 ? c - cols : -1, cy < rows - 1 ? c + cols : -1};
                    for (int d : next) {
                        if (d >= 0 && obj[d] && !seen[d]) {
                            seen[d] = true;
                            queue.add(d);
                        }
                    }
                }
                // Regions over an eighth of the picture are ground (bands, edges), not countable spots.
                if (size * 8 > cellLum.length) continue;
                int left = x0 * cell, top = y0 * cell;
                blobs.add(new Blob(left, top, Math.min(w, (x1 + 1) * cell) - left, Math.min(h, (y1 + 1) * cell) - top,
                        Math.abs(bg - s / size)));
            }
        }
        return new Analysis(w, h, swatches, lumSum / n, flat, darkObjects, blobs);
    }

    /** Otsu's threshold over values in 0..1. */
    private static double otsu(double[] values) {
        int[] hist = new int[256];
        for (double v : values) hist[Math.min(255, (int) (v * 255))]++;
        double total = values.length, sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += i * (double) hist[i];
        double sumB = 0, wB = 0, best = -1;
        int threshold = 128;
        for (int i = 0; i < 256; i++) {
            wB += hist[i];
            if (wB == 0) continue;
            double wF = total - wB;
            if (wF == 0) break;
            sumB += i * (double) hist[i];
            double mB = sumB / wB, mF = (sumAll - sumB) / wF, between = wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = i;
            }
        }
        return (threshold + 1) / 255.0;
    }

    /** Grey-level copy (the stand-in's "translated" picture). */
    static BufferedImage grey(BufferedImage img) {
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int v = (int) Math.round(lum(img.getRGB(x, y)) * 255);
                out.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        return out;
    }

    /**
     * Copy with strokes removed: coloured ink (pen) becomes white, and pixels darker than the
     * picture's Otsu threshold are lightened three quarters of the way to white.
     */
    static BufferedImage lightenStrokes(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int step = Math.max(1, Math.max(w, h) / 256);
        List<Double> sample = new ArrayList<>();
        for (int y = 0; y < h; y += step) for (int x = 0; x < w; x += step) sample.add(lum(img.getRGB(x, y)));
        double[] values = new double[sample.size()];
        for (int i = 0; i < values.length; i++) values[i] = sample.get(i);
        double t = otsu(values);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float[] hsb = new float[3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = img.getRGB(x, y), r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                Color.RGBtoHSB(r, g, b, hsb);
                if (hsb[1] > 0.3f && hsb[2] > 0.25f && lum(p) < 0.9) {
                    p = 0xFFFFFF;
                } else if (lum(p) < t) {
                    r += (255 - r) * 3 / 4;
                    g += (255 - g) * 3 / 4;
                    b += (255 - b) * 3 / 4;
                    p = (r << 16) | (g << 8) | b;
                }
                out.setRGB(x, y, p & 0xFFFFFF);
            }
        }
        return out;
    }

    static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, "jpg", out)) throw new IOException("no JPEG writer");
        return out.toByteArray();
    }

    /** Content type from the leading bytes (the app uploads JPEG whatever the name says). */
    static String sniff(byte[] b) {
        if (b.length > 2 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) return "image/jpeg";
        if (b.length > 7 && (b[0] & 255) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 5 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 11 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') return "image/webp";
        return "application/octet-stream";
    }
}
