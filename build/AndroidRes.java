/*
 * Builds one aapt command that generates R sources and a packaged resource file from the app's
 * resources plus those of the library archives in aarDir. main reads each .aar in turn: it takes
 * the package from its manifest, counts the non-blank lines of its R.txt and copies its res/
 * entries into a folder of its own. An archive that has a package and either symbols or resources
 * becomes a library record. Records are sorted by symbol count. Their res folders are added as
 * further -S sources, and the packages that have symbols are joined into --extra-packages. read
 * drains and closes one stream for each entry that is read.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper (JDK only): expands each AAR's res/ and runs Debian's aapt over the app's res and theirs, making the
 * R classes (for the app and, through --extra-packages, every AAR with symbols) and the resource APK Robolectric loads.
 * Arguments: aarDir aarResDir manifest appRes assets rOut apkOut frameworkRes
 */
public class AndroidRes {
    public static void main(String[] a) throws Exception {
        // Arguments are positional and not checked, so fewer than eight fails when a[2] to a[7]
        // are read for the command.
        File aarDir = new File(a[0]), resOut = new File(a[1]);
        List<String[]> libs = new ArrayList<>(); // name, package, res path, R.txt line count
        // listFiles returns null when aarDir is not a readable directory; the guard then leaves
        // libs empty and aapt runs on the app's resources alone.
        File[] aars = aarDir.listFiles((d, n) -> n.endsWith(".aar"));
        if (aars != null) for (File aar : aars) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            File dir = new File(resOut, name);
            String pkg = null; int symbols = 0; boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry z = e.nextElement();
                    String n = z.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        String m = new String(read(zip.getInputStream(z)), StandardCharsets.UTF_8);
                        // The manifest is read as UTF-8 text and searched with a regex, so only a
                        // plain-text manifest containing package="..." yields a package; without
                        // one the archive is dropped at the check below.
                        Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
                        if (mm.find()) pkg = mm.group(1);
                    } else if (n.equals("R.txt")) {
                        // Each non-blank line counts as one symbol; a missing or empty R.txt
                        // leaves symbols at 0, which keeps the package out of --extra-packages.
                        for (String l : new String(read(zip.getInputStream(z)), StandardCharsets.UTF_8).split("\n"))
                            if (!l.trim().isEmpty()) symbols++;
                    } else if (n.startsWith("res/") && !z.isDirectory()) {
                        hasRes = true;
                        Path t = dir.toPath().resolve(n).normalize();
                        // Resolving and then normalizing catches names with .. segments: for dir
                        // out/lib, res/../../x normalizes to out/x, outside out/lib, and the whole
                        // build stops with an IOException.
                        if (!t.startsWith(dir.toPath().normalize())) throw new IOException("entry escapes: " + n);
                        Files.createDirectories(t.getParent());
                        Files.write(t, read(zip.getInputStream(z)));
                    }
                }
            }
            // An archive with symbols but no res files gets a null res path, so it adds no -S
            // folder but still joins --extra-packages.
            if (pkg != null && (symbols > 0 || hasRes))
                libs.add(new String[]{name, pkg, hasRes ? new File(dir, "res").getPath() : null, String.valueOf(symbols)});
        }
        // Sorts by symbol count, highest first: counts 120, 0, 45 become 120, 45, 0. This order
        // sets both the order of the extra -S folders and the order of the packages in
        // --extra-packages.
        libs.sort((x, y) -> Integer.parseInt(y[3]) - Integer.parseInt(x[3]));
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", a[2], "-I", a[7], "-J", a[5], "-F", a[6], "-S", a[3]));
        for (String[] l : libs) if (l[2] != null) { cmd.add("-S"); cmd.add(l[2]); }
        // The assets folder is passed only when it exists as a directory.
        if (new File(a[4]).isDirectory()) { cmd.add("-A"); cmd.add(a[4]); }
        Set<String> extra = new LinkedHashSet<>();
        // A LinkedHashSet keeps insertion order and ignores a second copy, so this package stays
        // first even if an archive declares it too.
        extra.add("com.lorvato.pickerview");
        for (String[] l : libs) if (!l[3].equals("0")) extra.add(l[1]);
        cmd.add("--extra-packages"); cmd.add(String.join(":", extra));
        // Creates the R output folder before aapt writes into it.
        new File(a[5]).mkdirs();
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A non-zero exit prints the full command and exits with aapt's own code, so the calling
        // build step fails too.
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read signals the end of the stream.
            for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }
}
