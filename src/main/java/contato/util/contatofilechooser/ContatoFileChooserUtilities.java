/*
 * Shows Swing file dialogs over the active window and returns the user's choice. It returns null,
 * or an empty list for several files, when the dialog is cancelled or there is no display. Every
 * dialog opens in the folder of the last approved choice, which approved() records in one static
 * field shared by all the dialog methods. For that reason each public dialog method builds its
 * chooser through newChooser and checks the answer through approved. getBytesOfFile reads a path
 * with no dialog at all.
 */
package contato.util.contatofilechooser;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Asks the user for files and folders; null (or an empty list) when cancelled.
 */
public class ContatoFileChooserUtilities {

    /**
     * Starts as null, which JFileChooser takes as the user's default directory. Only an approved
     * choice changes it, and it is shared by every kind of dialog, not kept per kind.
     */
    private static File lastDirectory;

    private ContatoFileChooserUtilities() {
    }

    private static JFileChooser newChooser() {
        return new JFileChooser(lastDirectory);
    }

    /**
     * A choice counts only when the user confirmed and a file is set. It then records the folder:
     * a chosen folder itself, or a file's parent, so picking /data/in/a.txt makes the next dialog
     * open in /data/in.
     */
    private static boolean approved(int option, JFileChooser chooser) {
        if (option == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
            File f = chooser.getSelectedFile();
            lastDirectory = f.isDirectory() ? f : f.getParentFile();
            return true;
        }
        return false;
    }

    /**
     * A file to save into, with the suggested name already typed.
     */
    public static File getDirectoryAndFileToSave(String suggestedName) {
        // With no display no dialog can be shown, so null comes back at once, the same as a
        // cancel.
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        JFileChooser chooser = newChooser();
        if (suggestedName != null) {
            // The suggested name is placed in the chooser's current directory, which is the last
            // remembered folder.
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), suggestedName));
        }
        // The parent is the focused window, or none when no window of the program is active.
        int op = chooser.showSaveDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        return approved(op, chooser) ? chooser.getSelectedFile() : null;
    }

    /**
     * A folder to save into.
     */
    public static File getDirectoryToSave(String title) {
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        JFileChooser chooser = newChooser();
        // With only directories selectable, the returned File is the folder itself, and approved()
        // records that same folder.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (title != null) {
            chooser.setDialogTitle(title);
        }
        int op = chooser.showSaveDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        return approved(op, chooser) ? chooser.getSelectedFile() : null;
    }

    public static File getFileToLoad() {
        return getFileToLoad(null);
    }

    /**
     * An image file (png, jpg, jpeg, gif, bmp) to load.
     */
    public static File getImageFile() {
        // FileNameExtensionFilter matches these extensions without regard to case, so "FOTO.JPG"
        // is listed too.
        return getFileToLoad(new javax.swing.filechooser.FileNameExtensionFilter("Imagens", "png", "jpg", "jpeg", "gif", "bmp"));
    }

    public static File getFileToLoad(FileFilter filter) {
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        JFileChooser chooser = newChooser();
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        int op = chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        return approved(op, chooser) ? chooser.getSelectedFile() : null;
    }

    public static List<File> getFiles() {
        return getFiles(null);
    }

    /**
     * Several files to load; an empty list when cancelled.
     */
    public static List<File> getFiles(FileFilter filter) {
        if (GraphicsEnvironment.isHeadless()) {
            return new ArrayList<>();
        }
        JFileChooser chooser = newChooser();
        // Several files may be marked. approved() still checks getSelectedFile, and it records
        // that file's folder.
        chooser.setMultiSelectionEnabled(true);
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        int op = chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        if (approved(op, chooser)) {
            // The chosen files are copied into an ArrayList, so callers can add or remove entries.
            return new ArrayList<>(Arrays.asList(chooser.getSelectedFiles()));
        }
        return new ArrayList<>();
    }

    /**
     * Reads the whole file into memory at once. A relative path resolves against the working
     * directory, and a missing file throws NoSuchFileException, which is an IOException.
     */
    public static byte[] getBytesOfFile(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }
}
