package contatocore.listeners;

public interface TreeSelectionManipulation {
}
