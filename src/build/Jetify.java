/*
 * Rewrites every .class file under the directory args[0], in place: ClassReader parses each one, a
 * ClassRemapper renames each class reference by the first matching PREFIXES entry, and the
 * ClassWriter's bytes replace the file. All paths are collected, and the walk stream closed,
 * before the first write. Each file is rewritten even when no name in it changed.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build helper, as Gradle's Jetifier: rewrites the class files under args[0] in place so that their
 * references to the old Android Support Library name the androidx classes
 * (refresh-layout-kernel 2.x is published against the Support Library).
 */
public final class Jetify {
    /**
     * map takes the first entry that matches, so the ViewPager entry must stay above
     * android/support/v4/view/, or ViewPager would land in androidx/core/view/. Prefixes without a
     * trailing slash also cover nested classes such as AppBarLayout$Behavior.
     */
    private static final String[][] PREFIXES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] p : PREFIXES) {
                    if (name.startsWith(p[0])) return p[1] + name.substring(p[0].length());
                }
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path c : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(c));
            // Flag 0 recomputes no frames; renaming keeps the bytecode's shape, so the frames that
            // were read stay valid.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(c, writer.toByteArray());
        }
        System.out.println("Jetify: " + classes.size() + " classes under " + args[0]);
    }
}
