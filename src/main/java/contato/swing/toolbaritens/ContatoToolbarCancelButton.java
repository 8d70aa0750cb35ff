/*
 * Toolbar button labelled Cancelar with the cancel image from the program's image provider;
 * callers attach its action.
 */
package contato.swing.toolbaritens;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;

import javax.swing.ImageIcon;

/**
 * Button that cancels the operation in progress.
 */
public class ContatoToolbarCancelButton extends ContatoButton {

    public ContatoToolbarCancelButton() {
        super("Cancelar");
        setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
    }
}
