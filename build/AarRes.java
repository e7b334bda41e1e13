// Build helper (JDK only), run by exec-maven-plugin at generate-sources:
//   java build/AarRes.java AARS ANDROID_ALL_33_JAR MANIFEST APP_RES R_JAVA AAPT_DIR CLASSES_DIR GEN_R_DIR
// - unpacks each AAR's classes.jar (and libs/*.jar) into CLASSES_DIR;
// - rewrites what aapt v1 can't read in the AARs' res/ (aapt2 <id>, <macro>, fractions in <dimen>,
//   format on android: attrs in styleables, forward @id refs) and drops res folders of -v34 and newer;
// - runs Debian's aapt over the app's res and the libraries', pinning every resource that R.java
//   names to R.java's id through a generated public.xml (fails on a mismatch);
// - writes one small R class per library package and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarRes {
    static final String APP_PACKAGE = "com.zalmenia.footballprediction";
    /**
     * Holds the AAPT_DIR output directory, not an aapt binary; runAapt writes the symbol file, the
     * command log and unused-R there, so main must set it before the first runAapt call.
     */
    static Path aapt;

    public static void main(String[] a) throws Exception {
        Path aars = Paths.get(a[0]), allJar = Paths.get(a[1]), manifest = Paths.get(a[2]).toAbsolutePath(),
                appRes = Paths.get(a[3]), rJava = Paths.get(a[4]), out = Paths.get(a[5]).toAbsolutePath(),
                classes = Paths.get(a[6]), genR = Paths.get(a[7]);
        aapt = out;
        Files.createDirectories(out);
        Files.createDirectories(classes);
        // The trimmed framework APK is built only when it is missing and is reused on later runs,
        // so it is rebuilt only after the file is deleted.
        Path frameworkApk = out.resolve("android-33.apk");
        if (!Files.exists(frameworkApk)) frameworkApk(allJar, frameworkApk);

        // 1. AARs: classes and res
        Path libRes = out.resolve("res");
        // The library res tree is wiped on every run because rewriteLibRes edits files in place;
        // rewriting an already rewritten copy, or keeping files from an AAR that has since been
        // removed, would change what aapt sees.
        deleteTree(libRes);
        Map<String, Set<String>> libSymbols = new TreeMap<>(); // package -> "type name" lines of its R.txt
        List<Path> resDirs = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> aarList;
        // AARs are handled in file-name order; a class path shared by two jars ends up with the
        // later one's copy (REPLACE_EXISTING), and resDirs, and with it the -S order, follows the
        // same order.
        try (Stream<Path> s = Files.list(aars)) { aarList = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aarList) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path resDir = libRes.resolve(name);
            String pkg = null;
            List<String> rtxt = List.of();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(z.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // The second path segment is the res folder, for example "values-v34" from
                        // "res/values-v34/values.xml"; the first -v<number> found decides, so 34
                        // or more is skipped and "drawable-v21" is kept.
                        String folder = n.split("/")[1];
                        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
                        if (m.find() && Integer.parseInt(m.group(1)) >= 34) continue;
                        Path p = resDir.resolve(n.substring(4));
                        Files.createDirectories(p.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String mf = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // The package comes from the first package="..." attribute in the AAR's
                        // manifest text; without one, pkg stays null and the AAR gets no R class.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(mf);
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).lines().collect(Collectors.toList());
                    }
                }
            }
            // Libraries under the app's own package, without a manifest package or without R.txt
            // still contribute classes and res, but no generated R class.
            if (pkg != null && !pkg.equals(APP_PACKAGE) && !rtxt.isEmpty()) {
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                for (String l : rtxt) {
                    // An R.txt line such as "int[] styleable Foo { 0x7f010001 }" keeps only "int[]
                    // styleable Foo"; its value is dropped because the final value is read from
                    // pass 2's R.txt in step 5.
                    String[] f = l.split(" ");
                    if (f.length >= 3) syms.add(f[0] + " " + f[1] + " " + f[2]);
                }
            }
            // Macros from every AAR are gathered before any file is rewritten, so a @macro
            // reference in one library can resolve to a definition in another.
            if (Files.isDirectory(resDir)) { resDirs.add(resDir); collectMacros(resDir, macros); }
        }
        for (Path d : resDirs) rewriteLibRes(d, macros);

        // 2. the app's res: navigation/ is not a type aapt v1 knows, so it goes to xml/ with an alias
        Path app = out.resolve("app-res");
        deleteTree(app);
        StringBuilder nav = new StringBuilder();
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = appRes.relativize(p);
                    String folder = rel.getName(0).toString();
                    // A qualified folder keeps its qualifier, so "navigation-v21/nav.xml" becomes
                    // "xml-v21/nav.xml", and it gets an item of type navigation named "nav"
                    // pointing at @xml/nav.
                    if (folder.startsWith("navigation")) {
                        rel = Paths.get(folder.replaceFirst("navigation", "xml")).resolve(rel.getFileName());
                        String n = p.getFileName().toString().replaceFirst("\\.xml$", "");
                        nav.append("  <item type=\"navigation\" name=\"").append(n).append("\">@xml/").append(n).append("</item>\n");
                    }
                    Files.createDirectories(app.resolve(rel).getParent());
                    Files.copy(p, app.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (nav.length() > 0) {
            Files.createDirectories(app.resolve("values"));
            Files.writeString(app.resolve("values/navigation_alias.xml"), "<resources>\n" + nav + "</resources>\n");
        }

        // 3. pass 1 (no pins) to learn the real names, then public.xml from R.java
        Map<String, Map<String, Integer>> given = parseRJava(rJava);
        Path pin = out.resolve("pin");
        deleteTree(pin);
        runAapt(manifest, frameworkApk, out.resolve("pass1.ap_"), resDirs, app, null);
        Map<String, String> realNames = new HashMap<>(); // "type/field" -> real name
        // Pass 1 only serves to learn names: a dump line "spec resource 0x7f0f0001
        // pkg:style/Theme.Foo:" maps the R.java-style key "style/Theme_Foo" to the real name
        // "Theme.Foo", since R fields turn dots and hyphens into underscores.
        for (String l : exec(List.of("aapt", "dump", "resources", out.resolve("pass1.ap_").toString()))) {
            Matcher m = Pattern.compile("spec resource 0x\\w+ [\\w.]+:(\\w+)/(\\S+):").matcher(l);
            if (m.find()) realNames.put(m.group(1) + "/" + m.group(2).replaceAll("[.\\-]", "_"), m.group(2));
        }
        StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n");
        int pinned = 0, absent = 0;
        for (var t : given.entrySet()) {
            for (var f : t.getValue().entrySet()) {
                // The upper 16 bits hold the package and type bytes, so 0x7f010003 on any R.java
                // class other than attr stops the build here, before pass 2 runs.
                if ((f.getValue() >>> 16) == 0x7f01 && !t.getKey().equals("attr"))
                    throw new IllegalStateException("R.java " + t.getKey() + "." + f.getKey() + " uses type 0x01, which aapt v1 keeps for attr (\"First type is not attr!\"): move it to a free type");
                String real = realNames.get(t.getKey() + "/" + f.getKey());
                // R.java fields that name no resource in pass 1 are counted in absent and left
                // unpinned, not treated as errors.
                if (real == null) { absent++; continue; }
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t.getKey(), real, f.getValue()));
                // Each pinned id also gets an item declaration in ids.xml, next to its public
                // entry.
                if (t.getKey().equals("id")) ids.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
                pinned++;
            }
        }
        Files.createDirectories(pin.resolve("values"));
        Files.writeString(pin.resolve("values/public.xml"), pub + "</resources>\n");
        Files.writeString(pin.resolve("values/ids.xml"), ids + "</resources>\n");

        // 4. pass 2 with the pins, then check every pinned id
        runAapt(manifest, frameworkApk, out.resolve("resources.ap_"), resDirs, app, pin);
        Map<String, String> finalIds = new HashMap<>(); // "type name" -> value (int or {array})
        // The limit of 4 keeps a styleable value such as "{ 0x7f010001, 0x7f010002 }" whole in
        // f[3]; the key drops the leading "int" or "int[]".
        for (String l : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) finalIds.put(f[1] + " " + f[2], f[3]);
        }
        int mismatches = 0;
        for (var t : given.entrySet()) for (var f : t.getValue().entrySet()) {
            String v = finalIds.get(t.getKey() + " " + f.getKey());
            // Only fields that appear in the final R.txt are compared; Integer.decode reads hex
            // text such as "0x7f0e0001" and compares it with the R.java value.
            if (v != null && Integer.decode(v) != (int) f.getValue()) {
                System.err.printf("[AarRes] MISMATCH %s.%s: R.java 0x%08x, aapt %s%n", t.getKey(), f.getKey(), f.getValue(), v);
                mismatches++;
            }
        }
        System.out.printf("[AarRes] %d AARs, %d res dirs, %d library R classes; pinned %d ids from R.java (%d mismatches); %d R.java entries have no resource%n",
                aarList.size(), resDirs.size(), libSymbols.size(), pinned, mismatches, absent);
        // The summary is printed before this check, so a failing build still reports its counts
        // and each mismatch line.
        if (mismatches > 0) throw new IllegalStateException("pinned ids differ from R.java");

        // 5. library R classes
        deleteTree(genR);
        for (var e : libSymbols.entrySet()) {
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String s : e.getValue()) {
                String[] f = s.split(" ");
                // For a symbol "int string app_name" the value comes from pass 2's R.txt; one that
                // aapt no longer produced gets 0, or an empty array for int[].
                String v = finalIds.get(f[1] + " " + f[2]);
                if (v == null) v = f[0].equals("int[]") ? "{ }" : "0";
                byType.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
            }
            // The TreeMap gives one nested class per resource type in name order; the file lands
            // at the package path, so androidx.core goes to genR/androidx/core/R.java.
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            for (var t : byType.entrySet()) src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            Path f = genR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src.append("}\n"));
        }

        // 6. Robolectric's config
        Path cfg = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + out.resolve("resources.ap_")
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static void runAapt(Path manifest, Path framework, Path apk, List<Path> libs, Path app, Path pin) throws Exception {
        // R.java written to -J is not read anywhere here; the ids come from the R.txt that
        // --output-text-symbols writes into the aapt directory.
        Path unused = aapt.resolve("unused-R");
        Files.createDirectories(unused);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-F", apk.toString(),
                "-J", unused.toString(), "--output-text-symbols", aapt.toString()));
        // The -S order is pins first, then the app's res if present, then each library in aarList
        // order.
        if (pin != null) cmd.addAll(List.of("-S", pin.toString()));
        if (Files.isDirectory(app)) cmd.addAll(List.of("-S", app.toString()));
        for (Path l : libs) cmd.addAll(List.of("-S", l.toString()));
        // The exact command line is saved in the aapt directory before it runs.
        Files.writeString(aapt.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        exec(cmd);
    }

    static List<String> exec(List<String> cmd) throws Exception {
        // With stderr merged, all output is read before waitFor, so a chatty aapt cannot block on
        // a full pipe; pass 1's dump output arrives through these lines.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> lines = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.toList());
        if (p.waitFor() != 0) {
            // On a nonzero exit, at most 60 non-warning lines are printed, and the message names
            // only the first two words, such as "aapt package".
            lines.stream().filter(l -> !l.contains("warning")).limit(60).forEach(System.err::println);
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd.subList(0, 2)));
        }
        return lines;
    }

    static Map<String, Map<String, Integer>> parseRJava(Path r) throws IOException {
        Map<String, Map<String, Integer>> m = new TreeMap<>();
        String type = null;
        for (String l : Files.readAllLines(r)) {
            Matcher c = Pattern.compile("static final class (\\w+)").matcher(l);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = Pattern.compile("static final int (\\w+) = (0x[0-9a-fA-F]+);").matcher(l);
            // The value goes through Long and is narrowed to int, so hex ids of 0x80000000 or more
            // keep their bits; fields with decimal values or outside a nested class are skipped.
            if (f.find() && type != null) m.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), (int) Long.parseLong(f.group(2).substring(2), 16));
        }
        return m;
    }

    static void collectMacros(Path resDir, Map<String, String> macros) throws IOException {
        for (Path p : xmlFiles(resDir)) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            // The body may not contain '<'; when two libraries define the same name, the one
            // collected last wins.
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static void rewriteLibRes(Path resDir, Map<String, String> macros) throws IOException {
        Pattern macroRef = Pattern.compile("@macro/([\\w.]+)");
        for (Path p : xmlFiles(resDir)) {
            String s = Files.readString(p), o = s;
            // Up to five rounds resolve macros that expand to other macros; unknown names stay as
            // written, and quoteReplacement keeps '$' or '\' in a value literal.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                s = macroRef.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group(0))));
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Examples: <id name="a"/> becomes <item type="id" name="a"/>; <attr
                // format="color" name="android:textColor"/> loses its format; <dimen
                // name="d">50%p</dimen>, or any bare number, becomes a fraction item.
                s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<attr (format=\"[^\"]*\" )?name=\"(android:\\w+)\"( format=\"[^\"]*\")?", "<attr name=\"$2\"");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // Outside values folders every quoted "@id/x" becomes "@+id/x", so an id used
                // before it is declared gets created there.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Unchanged files are not written back.
            if (!s.equals(o)) Files.writeString(p, s);
        }
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    static void unjar(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // META-INF entries of the jars are skipped; other entries from later jars
                // overwrite earlier ones at the same path.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path p = classes.resolve(e.getName());
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt v1 can open neither the zip64 android-all jar nor API 34+ tables: copy API 33's two entries out
    static void frameworkApk(Path allJar, Path apk) throws IOException {
        try (ZipFile z = new ZipFile(allJar.toFile()); ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String n : List.of("resources.arsc", "AndroidManifest.xml")) {
                byte[] b = z.getInputStream(z.getEntry(n)).readAllBytes();
                ZipEntry e = new ZipEntry(n);
                // A STORED entry needs its size and CRC set before putNextEntry, and
                // ZipOutputStream throws if they are missing or wrong.
                e.setMethod(ZipEntry.STORED);
                e.setSize(b.length);
                CRC32 crc = new CRC32();
                crc.update(b);
                e.setCrc(crc.getValue());
                o.putNextEntry(e);
                o.write(b);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes children before their parent directories, so each
            // directory is empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
