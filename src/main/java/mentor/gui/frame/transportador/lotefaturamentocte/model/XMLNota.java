package mentor.gui.frame.transportador.lotefaturamentocte.model;

public class XMLNota {
}
