/*
 * A ContatoButton labelled "Confirmar" whose icon is the check image from the shared image
 * provider.
 */
package contato.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import javax.swing.ImageIcon;

/**
 * Button that confirms an operation.
 */
public class ContatoConfirmButton extends ContatoButton {

    public ContatoConfirmButton() {
        super("Confirmar");
        setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
    }
}
