/*
 * Edits one image entry of a person's additional information inside a parent screen. The image
 * bytes live only in the imagem field; the screen never edits them as text. carregarImagem reads a
 * file chosen by the user and mostrarImagem displays it. screenToCurrentObject packs the
 * identifier, the parent key and the bytes into a new InfAdicionaisImagemPes, and
 * isValidBeforeSave then checks that object for an image. confirmAction and deleteAction do
 * nothing here.
 */
package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementor.model.vo.InfAdicionalPesImg;
import com.touchcomp.basementorbinary.model.InfAdicionaisImagemPes;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The images of a person's additional information, shown inside its screen, which hands the list
 * in and reads it back (the images are kept by the binary image service); its own toolbar walks
 * and edits the list. An image is loaded from a file and shown.
 */
public class InfAdicionalPesImgFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLongTextField txtIdentificador;
    private ContatoButton btnCarregarImagem;
    private ContatoLabel lblImagem;
    // The record's key and the image of the line shown, which the screen does not edit as text.
    private Long idInfAdicional;
    private byte[] imagem;

    public InfAdicionalPesImgFrame() {
        initComponents();
        // The toolbar can only be linked to this panel after initComponents has created it.
        contatoToolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        btnCarregarImagem = new ContatoButton();
        lblImagem = new ContatoLabel();

        setLayout(new GridBagLayout());
        contatoToolbarItens.setRollover(true);
        add(contatoToolbarItens, posicao(0));
        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, posicao(1));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(2));
        btnCarregarImagem.setText("Carregar Imagem");
        btnCarregarImagem.addActionListener(evt -> carregarImagem());
        add(btnCarregarImagem, posicao(3));
        lblImagem.setMinimumSize(new Dimension(400, 300));
        lblImagem.setPreferredSize(new Dimension(400, 300));
        // The image label sits on the last row, and only it has weights, so it takes all spare
        // space and the rows above stay packed at the top left.
        GridBagConstraints g = posicao(4);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(lblImagem, g);
    }

    /**
     * Places one component per row in a single column, anchored top-left with a 3-pixel top inset
     * and a 5-pixel left inset.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    private void carregarImagem() {
        JFileChooser chooser = new JFileChooser();
        // Only files with these extensions are offered, although the filter does not limit what
        // the file's bytes contain.
        chooser.setFileFilter(new FileNameExtensionFilter("Imagens", "png", "jpg", "jpeg", "gif", "bmp"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            try {
                // Reads the whole file into memory and keeps those bytes as the image to save.
                mostrarImagem(Files.readAllBytes(f.toPath()));
            } catch (IOException ex) {
                // On a read error the previous image is kept; the error is logged and shown to the
                // user.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler a imagem.\n" + ex.getMessage());
            }
        }
    }

    private void mostrarImagem(byte[] bytes) {
        // Stores the bytes before displaying them, so the image that is saved is always the one
        // the label shows.
        imagem = bytes;
        if (bytes == null) {
            lblImagem.setIcon(null);
        } else {
            // Scales the image to exactly 400 by 300 pixels, the label's size, without keeping its
            // aspect ratio. The bytes themselves are kept unscaled.
            Image img = new ImageIcon(bytes).getImage().getScaledInstance(400, 300, Image.SCALE_SMOOTH);
            lblImagem.setIcon(new ImageIcon(img));
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            InfAdicionaisImagemPes vo = (InfAdicionaisImagemPes) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            idInfAdicional = vo.getIdInfAdicional();
            mostrarImagem(vo.getImagem());
        }
    }

    @Override
    public void screenToCurrentObject() {
        InfAdicionaisImagemPes vo = new InfAdicionaisImagemPes();
        // The identifier is set only when it is positive, so a new line keeps a null identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Carries over the parent key read in currentObjectToScreen, because no field on the
        // screen holds it.
        vo.setIdInfAdicional(idInfAdicional);
        vo.setImagem(imagem);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // super.clearScreen resets the screen's fields, and the lines after it reset the state
        // held outside them, the parent key and the image.
        super.clearScreen();
        idInfAdicional = null;
        mostrarImagem(null);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(InfAdicionalPesImg.class);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object that screenToCurrentObject built, so that method must run first. Both
        // a null image and an empty one are rejected.
        InfAdicionaisImagemPes vo = (InfAdicionaisImagemPes) currentObject;
        if (vo.getImagem() == null || vo.getImagem().length == 0) {
            DialogsHelper.showError("Carregue a imagem.");
            btnCarregarImagem.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Images are saved with the person's additional information, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Does nothing, in the same way as confirmAction.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }
}
