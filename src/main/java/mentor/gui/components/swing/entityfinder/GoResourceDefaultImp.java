/*
 * Opens the screen for a finder's current entity. The screen's class name is the entity's simple
 * name plus "Frame", and the code looks for a class file with that name under mentor/gui/frame on
 * the classpath, in directories and in jars. Each name is looked up once and the answer is cached
 * in a static map, including names that have no screen; findFrame is synchronized because callers
 * share that map. The class found goes into a LinkClass with the entity and state 0, and
 * DialogsHelper opens it.
 */
package mentor.gui.components.swing.entityfinder;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.model.LinkClass;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opens the screen of the entity, browsing it: the screen named after the entity's class
 * (Produto gives ProdutoFrame) among the program's screens.
 */
public class GoResourceDefaultImp implements GoResourceInterface {

    private static final String SCREENS = "mentor/gui/frame/";
    /**
     * Maps a simple name to its screen class; a null value marks a name already searched without
     * success.
     */
    private static final Map<String, Class> FRAMES = new HashMap<>();

    @Override
    public void goToResource(CoreBaseDAO baseDAO, Object currentObject) throws ExceptionService {
        if (currentObject == null) {
            throw new ExceptionService("Nenhum registro selecionado.");
        }
        // When a DAO is given, its VO class names the screen; otherwise the object's own runtime
        // class does.
        Class voClass = baseDAO != null ? baseDAO.getVOClass() : currentObject.getClass();
        Class frame = findFrame(voClass.getSimpleName() + "Frame");
        if (frame == null) {
            throw new ExceptionService("Não há um recurso ligado a " + voClass.getSimpleName() + ".");
        }
        LinkClass link = LinkClass.newInstance(frame);
        link.setCurrentObject(currentObject);
        link.setState(0);
        DialogsHelper.goToResource(link);
    }

    /**
     * The screen class of the given simple name, looked up once among the classes under
     * mentor.gui.frame; null when there is none.
     */
    static synchronized Class findFrame(String simpleName) {
        // containsKey rather than a null check, so a cached miss returns null without scanning
        // again.
        if (FRAMES.containsKey(simpleName)) {
            return FRAMES.get(simpleName);
        }
        Class found = null;
        try {
            Enumeration<URL> roots = GoResourceDefaultImp.class.getClassLoader().getResources(SCREENS);
            // The loop stops at the first classpath root that yields a match, in the order
            // getResources returns them.
            while (found == null && roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // File URLs percent-encode characters such as spaces, so the path is decoded
                // before it becomes a File.
                String path = "file".equals(root.getProtocol()) ? findInDir(new File(URLDecoder.decode(root.getPath(), "UTF-8")), simpleName)
                        : "jar".equals(root.getProtocol()) ? findInJar(root, simpleName) : null;
                if (path != null) {
                    // The relative path becomes a class name, e.g. "a/ProdutoFrame" gives
                    // "mentor.gui.frame.a.ProdutoFrame".
                    found = Class.forName(SCREENS.replace('/', '.') + path.replace('/', '.'));
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            // A failed scan is stored as a miss like any other, so it is not retried.
            found = null;
        }
        FRAMES.put(simpleName, found);
        return found;
    }

    private static String findInDir(File dir, String simpleName) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        // Files at this level are checked before any subdirectory, so a shallower match wins over
        // a deeper one.
        for (File f : files) {
            if (f.isFile() && f.getName().equals(simpleName + ".class")) {
                return simpleName;
            }
        }
        for (File f : files) {
            if (f.isDirectory()) {
                String found = findInDir(f, simpleName);
                if (found != null) {
                    // Prepends each directory name as the recursion unwinds, building the path
                    // relative to the root.
                    return f.getName() + "/" + found;
                }
            }
        }
        return null;
    }

    private static String findInJar(URL root, String simpleName) throws IOException {
        JarURLConnection connection = (JarURLConnection) root.openConnection();
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The leading "/" in the suffix makes the last segment match exactly, so
                // "XProdutoFrame.class" is not taken for "ProdutoFrame". The first matching entry
                // in jar order wins.
                if (name.startsWith(SCREENS) && name.endsWith("/" + simpleName + ".class")) {
                    // Strips the prefix and ".class": "mentor/gui/frame/a/ProdutoFrame.class"
                    // gives "a/ProdutoFrame".
                    return name.substring(SCREENS.length(), name.length() - ".class".length());
                }
            }
        }
        return null;
    }
}
