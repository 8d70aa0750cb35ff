package contato.manage;

public class ContatoManageComponents {
}
