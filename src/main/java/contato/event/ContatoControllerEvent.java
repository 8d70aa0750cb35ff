package contato.event;

public class ContatoControllerEvent {
}
