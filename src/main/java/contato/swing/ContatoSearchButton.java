/*
 * A ContatoButton labelled "Pesquisar" whose icon is the find image from the shared image
 * provider.
 */
package contato.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import javax.swing.ImageIcon;

/**
 * Button that opens a search.
 */
public class ContatoSearchButton extends ContatoButton {

    public ContatoSearchButton() {
        super("Pesquisar");
        setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
    }
}
