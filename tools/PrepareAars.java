// Build helper, run by maven-antrun-plugin in generate-sources (see pom.xml and README.md).
// Maven puts no AAR on a class path, so for each AAR in target/aars.txt it jetifies the ones
// still written for android.support, unpacks their classes into target/classes and collects their
// res/ folders; then aapt makes R and the resource apk that Robolectric loads.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class PrepareAars {

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path work = target.resolve("aars");
        Files.createDirectories(classes);
        Files.createDirectories(work);

        // Takes the project base directory as args[0] and needs target/aars.txt to exist. Every
        // AAR is unpacked before aapt runs, because aapt's command line is built from the res
        // folders and manifest packages found along the way.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // A LinkedHashSet keeps packages in the order they were found and drops a package named by
        // two AARs, so --extra-packages lists each one once.
        Set<String> packages = new LinkedHashSet<>();

        // The list is one line of paths joined by the platform separator. trim removes the
        // trailing newline, and an empty file splits into a single blank entry, which the next
        // line skips.
        for (String entry : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (entry.isBlank()) continue;
            File aar = new File(entry);
            // For example, "appcompat-1.0.0.aar" becomes "appcompat-1.0.0". That name sets both
            // the jetified copy and the unpack folder, so two AARs with the same file name share
            // one folder.
            String name = aar.getName().replaceAll("\\.aar$", "");
            if (needsJetifier(aar)) {
                File out = work.resolve(name + "-jetified.aar").toFile();
                // Runs Jetifier with its default mapping config. Reassigning aar on the following
                // lines makes unzipping read the rewritten copy instead of the input.
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                        .transform2(Set.of(new FileMapping(aar, out)), true, false);
                aar = out;
            }
            Path dir = work.resolve(name);
            unzip(aar, dir);
            for (File jar : jars(dir)) unpackClasses(jar, classes);
            Path res = dir.resolve("res");
            // An empty res folder is not passed to aapt as a resource directory.
            if (Files.isDirectory(res) && !isEmpty(res)) {
                command.add("-S");
                command.add(res.toString());
            }
            // A library whose R.txt names resources reads them from an R class in its package.
            Path manifest = dir.resolve("AndroidManifest.xml"), symbols = dir.resolve("R.txt");
            // An empty R.txt means the library declares no resources, so its package needs no R
            // class.
            if (Files.exists(manifest) && Files.exists(symbols) && Files.size(symbols) > 0) {
                // Only the first package attribute in the manifest text is used. If none is found,
                // the library is silently left out.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }

        command.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }
        // The -J output directory is created here, right before aapt runs. A nonzero exit aborts
        // the build and prints the full command.
        Files.createDirectories(target.resolve("generated-sources/r"));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);

        // Robolectric reads com/android/tools/test_config.properties from the test class path. It
        // is written after aapt, so resources.ap_ already exists.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=mn.slide.medinfo\n");
    }

    /** True when the AAR's classes or res still name android.support and its classes no androidx. */
    static boolean needsJetifier(File aar) throws IOException {
        // Every entry of each inner jar is read as ISO-8859-1, so each byte becomes one char and
        // ASCII class names in class files can be matched as text. Only jars can set androidx; res
        // XML can only set support. A jar naming both packages gives false.
        boolean support = false, androidx = false;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                if (e.getName().endsWith(".jar")) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                            support |= text.contains("android/support/");
                            androidx |= text.contains("androidx/");
                        }
                    }
                } else if (e.getName().startsWith("res/") && e.getName().endsWith(".xml")) {
                    support |= read(zip.getInputStream(e)).contains("android.support.");
                }
            }
        }
        return support && !androidx;
    }

    /**
     * Closes the given stream whether or not reading fails.
     */
    static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    static void unzip(File zipFile, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                // normalize followed by startsWith drops entries that would land outside dir, such
                // as "../x".
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.write(out, in.readAllBytes());
                    }
                }
            }
        }
    }

    /**
     * The listing stream is closed so the directory handle is released.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (var list = Files.list(dir)) {
            return list.findAny().isEmpty();
        }
    }

    static List<File> jars(Path dir) throws IOException {
        List<File> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar").toFile());
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (var list = Files.list(libs)) {
                list.filter(p -> p.toString().endsWith(".jar")).forEach(p -> jars.add(p.toFile()));
            }
        }
        return jars;
    }

    /** Unpacks a jar's classes; class files newer than Java 17 (major 61) are relabelled 61. */
    static void unpackClasses(File jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                Path out = classes.resolve(e.getName()).normalize();
                if (!out.startsWith(classes)) continue;
                byte[] bytes;
                try (InputStream in = zip.getInputStream(e)) {
                    bytes = in.readAllBytes();
                }
                // Bytes 6–7 hold the big-endian major version. For example, 0x00 0x41 is 65, which
                // is over 61, so it is rewritten to 0, 61. The minor version in bytes 4–5 is left
                // unchanged, and files of 8 bytes or fewer are copied as they are.
                if (bytes.length > 8 && (((bytes[6] & 0xff) << 8) | (bytes[7] & 0xff)) > 61) {
                    bytes[6] = 0;
                    bytes[7] = 61;
                }
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }
}
