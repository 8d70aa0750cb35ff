package contatocore.listeners;

/**
 * Receives the items that a tree of classes and fields hands to a screen.
 */
public interface TreeSelectionManipulation {

    void addObjectToTree(String fullPath, Class classe);
}
