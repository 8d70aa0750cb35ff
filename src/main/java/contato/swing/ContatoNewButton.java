/*
 * A ContatoButton labelled "Novo" whose icon is the new-item image from the shared image provider.
 */
package contato.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import javax.swing.ImageIcon;

/**
 * Button that starts a new item.
 */
public class ContatoNewButton extends ContatoButton {

    public ContatoNewButton() {
        super("Novo");
        setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
    }
}
