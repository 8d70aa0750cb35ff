/*
 * A ContatoButton labelled "Remover" whose icon is the delete image from the shared image
 * provider.
 */
package contato.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import javax.swing.ImageIcon;

/**
 * Button that removes the selected items.
 */
public class ContatoDeleteButton extends ContatoButton {

    public ContatoDeleteButton() {
        super("Remover");
        setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
    }
}
