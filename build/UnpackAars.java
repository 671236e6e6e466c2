import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** Build helper (JDK only): expands classes.jar and libs/*.jar of each AAR in args[0] into the class folder args[1]. */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) return;
        Arrays.sort(aars);
        Path out = Paths.get(args[1]).toAbsolutePath().normalize();
        Map<String, String> seen = new HashMap<>();
        for (File aar : aars) {
            boolean found = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry jar = e.nextElement();
                    String name = jar.getName();
                    if (!name.equals("classes.jar") && !(name.startsWith("libs/") && name.endsWith(".jar"))) continue;
                    // Only classes.jar counts as found, so an archive holding only libs jars still
                    // gets the warning below.
                    found |= name.equals("classes.jar");
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path target = out.resolve(c.getName()).normalize();
                            // A name whose .. segments resolve outside out stops the run with an
                            // IOException.
                            if (!target.startsWith(out)) throw new IOException("entry escapes " + out + ": " + c.getName());
                            // put keeps the latest archive for each name; the same name twice
                            // inside one archive is not reported.
                            String before = seen.put(c.getName(), aar.getName());
                            if (before != null && !before.equals(aar.getName()))
                                System.out.println("[aar] duplicate " + c.getName() + " in " + before + " and " + aar.getName());
                            Files.createDirectories(target.getParent());
                            // Copies only the current nested entry, because ZipInputStream reads
                            // stop at that entry's end.
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            if (!found) System.out.println("[aar] no classes.jar in " + aar.getName());
        }
    }
}
