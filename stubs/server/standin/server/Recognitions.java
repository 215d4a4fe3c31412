// Recognition replies of the stand-in of the scanner app's server (the real server and its OCR /
// classification services can't be had here, and no package served here recognises pictures).
// Every reply is computed from the measured picture (Pictures.Analysis): text lines state its size
// and dominant colours, tables hold those numbers, names are picked by the dominant colour class
// from small per-function vocabularies, counts are the blobs found. The shapes follow the app's
// entity classes in src/main/java/app/entity.
package standin.server;

import static standin.server.Json.list;
import static standin.server.Json.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import standin.server.Pictures.Analysis;
import standin.server.Pictures.Blob;
import standin.server.Pictures.Hue;
import standin.server.Pictures.Swatch;

final class Recognitions {

    private Recognitions() {
    }

    /** The measured facts as lines, e.g. "图片 640x480", "主色 #A05030 红色 42%". */
    static List<String> lines(Analysis a) {
        List<String> out = new ArrayList<>();
        out.add("图片 " + a.width + "x" + a.height);
        String[] rank = {"主色", "次色", "第三色", "第四色", "第五色"};
        for (int i = 0; i < a.swatches.size(); i++) {
            Swatch s = a.swatches.get(i);
            out.add(rank[i] + " " + s.hex() + " " + s.hue.zh + " " + s.percent() + "%");
        }
        out.add("平均亮度 " + a.brightnessPercent() + "%");
        out.add((a.darkObjects ? "深色块 " : "浅色块 ") + a.blobs.size() + " 个");
        return out;
    }

    /** TextRecognitionEntity: {"words_result":[{"words":...}],"fileUrl":...}. */
    static Map<String, Object> text(Analysis a, String url) {
        // The lines are built from the picture's measured size, colours and blobs. Printed words
        // in the picture are never read, so a page of text gives the same kind of lines as any
        // other picture.
        List<Object> words = new ArrayList<>();
        for (String line : lines(a)) words.add(obj("words", line));
        return obj("words_result", words, "fileUrl", url);
    }

    /** TableRecognitionResult: one table, a row per dominant colour (name, hex, share). */
    static Map<String, Object> table(Analysis a, String url) {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"颜色", "色值", "占比"});
        for (Swatch s : a.swatches) rows.add(new String[]{s.hue.zh, s.hex(), s.percent() + "%"});
        rows.add(new String[]{"尺寸", a.width + "x" + a.height, (a.darkObjects ? "深色块 " : "浅色块 ") + a.blobs.size()});
        List<Object> body = new ArrayList<>();
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < rows.get(r).length; c++) {
                body.add(obj("col_start", String.valueOf(c), "col_end", String.valueOf(c + 1),
                        "row_start", String.valueOf(r), "row_end", String.valueOf(r + 1), "words", rows.get(r)[c]));
            }
        }
        Map<String, Object> table = obj(
                "header", list(obj("words", "图片 " + a.width + "x" + a.height + " 颜色统计")),
                "body", body,
                "footer", list(obj("words", "平均亮度 " + a.brightnessPercent() + "%")));
        return obj("tables_result", list(table), "table_num", "1", "fileUrl", url);
    }

    // Names per colour class, in Hue order: red, orange, yellow, green, cyan, blue, purple, white, grey, black.
    private static final String[] DISHES = {"红烧肉", "糖醋里脊", "蛋炒饭", "清炒西兰花", "凉拌黄瓜", "蓝莓山药", "紫薯饼", "白米饭", "香菇炖鸡", "黑椒牛柳"};
    private static final double[] DISH_KCAL = {470, 260, 190, 45, 30, 120, 200, 116, 90, 180};
    private static final String[] INGREDIENTS = {"番茄", "胡萝卜", "玉米", "菠菜", "黄瓜", "蓝莓", "茄子", "白萝卜", "香菇", "黑木耳"};
    private static final double[] INGREDIENT_KCAL = {18, 41, 112, 28, 16, 57, 23, 16, 26, 27};
    private static final String[] ANIMALS = {"火烈鸟", "老虎", "长颈鹿", "树蛙", "翠鸟", "蓝鹊", "紫水鸡", "北极熊", "大象", "黑猫"};
    private static final String[] PLANTS = {"月季", "金盏菊", "向日葵", "绿萝", "薄荷", "蓝花鼠尾草", "薰衣草", "白掌", "银叶菊", "黑法师"};
    private static final String[] LANDMARKS = {"故宫", "布达拉宫", "天坛", "西湖", "九寨沟", "东方明珠", "埃菲尔铁塔", "泰姬陵", "长城", "兵马俑"};

    static boolean knownImageCode(String code) {
        return "dishs".equals(code) || "ingredient".equals(code) || "animal".equals(code) || "plant".equals(code);
    }

    /** ImageRecognition for dishs/ingredient/animal/plant: up to three names by colour class. */
    static Map<String, Object> image(Analysis a, String code) {
        String[] names;
        double[] kcal = null;
        String none;
        switch (code) {
            case "dishs": names = DISHES; kcal = DISH_KCAL; none = "非菜"; break;
            case "ingredient": names = INGREDIENTS; kcal = INGREDIENT_KCAL; none = "非果蔬食材"; break;
            case "animal": names = ANIMALS; none = "非动物"; break;
            default: names = PLANTS; none = "非植物"; break;
        }
        List<Object> result = new ArrayList<>();
        if (a.flat) {
            // A picture of (nearly) one colour has nothing in it: the app's "no result" name.
            result.add(obj("probability", 0.0, "score", 0.0, "has_calorie", false, "name", none, "calorie", 0.0,
                    "baike_info", obj("description", "画面几乎只有一种颜色 " + a.main().hex() + "，没有可识别的主体")));
            return obj("result", result);
        }
        List<Object[]> shares = a.hueShares();
        double top = 0;
        for (int i = 0; i < Math.min(3, shares.size()); i++) top += (Double) shares.get(i)[1];
        for (int i = 0; i < Math.min(3, shares.size()); i++) {
            Hue h = (Hue) shares.get(i)[0];
            double share = (Double) shares.get(i)[1];
            String name = names[h.ordinal()];
            result.add(obj(
                    "probability", round(share / top),
                    "score", round(share),
                    "has_calorie", kcal != null,
                    "name", name,
                    "calorie", kcal != null ? kcal[h.ordinal()] : 0.0,
                    "baike_info", obj("description", name + "：按画面颜色推断，" + h.zh + "占 "
                            + Math.round(share * 100) + "%，主色 " + a.main().hex() + "，图片 " + a.width + "x" + a.height + "。")));
        }
        return obj("result", result);
    }

    /** RedWineRecognitionEntity: a wine style picked by the label's dominant colour; empty when flat. */
    static Map<String, Object> wine(Analysis a) {
        String[] f; // grapeCn, grapeEn, countryCn, countryEn, regionCn, regionEn, subRegionCn, subRegionEn, color, classifyByColor, temperature
        Hue h = a.main().hue;
        if (a.flat) {
            f = new String[11];
            java.util.Arrays.fill(f, "");
        } else if (h == Hue.RED || h == Hue.PURPLE || h == Hue.BLACK) {
            f = new String[]{"赤霞珠", "Cabernet Sauvignon", "法国", "France", "波尔多", "Bordeaux", "梅多克", "Medoc", "红色", "红葡萄酒", "16-18℃"};
        } else if (h == Hue.ORANGE) {
            f = new String[]{"歌海娜", "Grenache", "法国", "France", "普罗旺斯", "Provence", "邦多勒", "Bandol", "桃红色", "桃红葡萄酒", "10-12℃"};
        } else if (h == Hue.GREEN || h == Hue.CYAN || h == Hue.BLUE) {
            f = new String[]{"长相思", "Sauvignon Blanc", "新西兰", "New Zealand", "马尔堡", "Marlborough", "怀劳谷", "Wairau Valley", "浅黄色", "白葡萄酒", "8-10℃"};
        } else {
            f = new String[]{"霞多丽", "Chardonnay", "法国", "France", "勃艮第", "Burgundy", "夏布利", "Chablis", "金黄色", "白葡萄酒", "8-10℃"};
        }
        boolean found = !a.flat;
        boolean dry = a.brightness <= 0.6;
        return obj("result", obj(
                "hasdetail", found ? "1" : "0",
                "countryEn", f[3], "countryCn", f[2],
                "grapeEn", f[1], "grapeCn", f[0],
                "color", f[8],
                "regionCn", f[4], "regionEn", f[5],
                "subRegionCn", f[6], "subRegionEn", f[7],
                "description", found ? "按酒标主色 " + a.main().hex() + "（" + h.zh + "，占 " + a.main().percent()
                        + "%）推断为" + f[4] + f[0] + f[9] + "；图片 " + a.width + "x" + a.height + "。" : "",
                "classifyByColor", f[9],
                "classifyBySugar", found ? (dry ? "干型" : "半干型") : "",
                "wineryEn", found ? "Domaine " + f[7] : "", "wineryCn", found ? f[6] + "酒庄" : "",
                "wineNameCn", found ? f[6] + f[0] + f[9] : "", "wineNameEn", found ? f[7] + " " + f[1] : "",
                "tasteTemperature", f[10]));
    }

    /** LandmarkRecognitionEntity: a landmark picked by the dominant colour class; "" when flat. */
    static Map<String, Object> landmark(Analysis a) {
        return obj("result", obj("landmark", a.flat ? "" : LANDMARKS[a.main().hue.ordinal()]));
    }

    static final String[][] TALLY_NAMES = {{"csSteelPipe", "钢管"}, {"squarePipe", "方管"}, {"concreteIron", "钢筋"},
            {"pvcTube", "PVC管"}, {"yuanmu2", "圆木"}, {"squareLumber", "方木"}};

    /** ImageTallyEntity: one result per blob, boxes in picture pixels, score from the blob's contrast. */
    static Map<String, Object> tally(Analysis a, String code) {
        String name = code;
        for (String[] t : TALLY_NAMES) if (t[0].equals(code)) name = t[1];
        List<Object> results = new ArrayList<>();
        for (Blob b : a.blobs) {
            results.add(obj("score", String.format(Locale.ROOT, "%.2f", Math.min(0.99, 0.5 + b.contrast)),
                    "name", name,
                    "location", obj("top", b.top, "left", b.left, "width", b.width, "height", b.height)));
        }
        return obj("results", results);
    }

    static final List<String> SOURCE_LANGS = List.of("auto", "zh", "en", "jp", "kor", "de", "fra", "it", "ru");

    /** The measured facts written in the target language (the stand-in's "translation"). */
    static String translated(Analysis a, String to) {
        String fmt;
        switch (to) {
            case "zh": fmt = "图片 %dx%d，主色 %s（占 %d%%），%s %d 个"; break;
            case "jp": fmt = "画像 %dx%d、主な色 %s（%d%%）、%s %d 個"; break;
            case "kor": fmt = "이미지 %dx%d, 주요 색상 %s (%d%%), %s %d개"; break;
            case "de": fmt = "Bild %dx%d, Hauptfarbe %s (%d %%), %s: %d"; break;
            case "fra": fmt = "Image %dx%d, couleur principale %s (%d %%), %s : %d"; break;
            case "it": fmt = "Immagine %dx%d, colore principale %s (%d%%), %s: %d"; break;
            case "ru": fmt = "Изображение %dx%d, основной цвет %s (%d%%), %s: %d"; break;
            default: fmt = "Picture %dx%d, main colour %s (%d%%), %s: %d"; break;
        }
        String spots;
        switch (to) {
            case "zh": spots = a.darkObjects ? "深色块" : "浅色块"; break;
            case "jp": spots = a.darkObjects ? "暗い部分" : "明るい部分"; break;
            case "kor": spots = a.darkObjects ? "어두운 영역" : "밝은 영역"; break;
            case "de": spots = a.darkObjects ? "dunkle Flecken" : "helle Flecken"; break;
            case "fra": spots = a.darkObjects ? "taches sombres" : "taches claires"; break;
            case "it": spots = a.darkObjects ? "macchie scure" : "macchie chiare"; break;
            case "ru": spots = a.darkObjects ? "тёмных пятен" : "светлых пятен"; break;
            default: spots = a.darkObjects ? "dark spots" : "light spots"; break;
        }
        return String.format(Locale.ROOT, fmt, a.width, a.height, a.main().hex(), a.main().percent(), spots, a.blobs.size());
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }
}
