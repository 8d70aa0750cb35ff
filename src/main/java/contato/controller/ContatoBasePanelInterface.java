package contato.controller;

public interface ContatoBasePanelInterface {
}
