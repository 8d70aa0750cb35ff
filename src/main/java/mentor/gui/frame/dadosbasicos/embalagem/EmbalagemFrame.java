package mentor.gui.frame.dadosbasicos.embalagem;

import com.touchcomp.basementor.model.vo.Embalagem;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the packagings that shipping and production packing pick: the volume and
 * the weight of each.
 */
public class EmbalagemFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVolume;
    private ContatoDoubleTextField txtPeso;

    public EmbalagemFrame() {
        txtIdentificador = new ContatoLongTextField();
        txtVolume = new ContatoDoubleTextField(4);
        txtPeso = new ContatoDoubleTextField(4);
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        String[] rotulos = {"Identificador", "Volume", "Peso"};
        Component[] campos = {txtIdentificador, txtVolume, txtPeso};
        for (int i = 0; i < campos.length; i++) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            add(lbl, posicao(i * 2, 0));
            add(campos[i], posicao(i * 2 + 1, i == campos.length - 1 ? 0.1 : 0));
        }
    }

    private static GridBagConstraints posicao(int linha, double peso) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        g.weightx = peso;
        g.weighty = peso;
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Embalagem vo = (Embalagem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtVolume.setDouble(vo.getVolume());
            txtPeso.setDouble(vo.getPeso());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Embalagem vo = new Embalagem();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setVolume(txtVolume.getDouble());
        vo.setPeso(txtPeso.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmbalagemDAO();
    }

    @Override
    public void getFirstFocus() {
        txtVolume.requestFocus();
    }
}
