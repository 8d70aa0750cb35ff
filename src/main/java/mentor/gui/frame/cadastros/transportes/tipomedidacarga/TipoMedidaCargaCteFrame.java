/*
 * Registration panel for a CT-e cargo-measure type that maps one TipoMedidaCargaCte, held in the
 * inherited currentObject, onto a read-only identifier, a description, an entity finder for the
 * CT-e unit and three grouped radio buttons. The radio buttons encode variacaoDocCte as 1, 2 or 3
 * in both directions. currentObjectToScreen selects the button for the stored code, and
 * screenToCurrentObject writes the selected button's code into a newly built object.
 * isValidBeforeSave reads that new object, so screenToCurrentObject has to run before it.
 */
package mentor.gui.frame.cadastros.transportes.tipomedidacarga;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the types of cargo measure of the CT-e: its description, the CT-e unit
 * sent in the cargo quantities, and what a quantity of that type adds up to when a CT-e's XML is
 * read (1 items, 2 volumes, 3 weight).
 */
public class TipoMedidaCargaCteFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private SearchEntityFrame pnlUnidadeMedidaCte;
    private ContatoRadioButton rdbItens;
    private ContatoRadioButton rdbVolumes;
    private ContatoRadioButton rdbPeso;

    public TipoMedidaCargaCteFrame() {
        initComponents();
        // These calls come after initComponents because the finder is created there; before it the
        // field is still null.
        pnlUnidadeMedidaCte.setBaseDAO(new CoreBaseDAO(UnidadeMedidaCte.class));
        pnlUnidadeMedidaCte.getTxtCustom().setText("Unidade de Medida CT-e");
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        pnlUnidadeMedidaCte = new SearchEntityFrame();
        rdbItens = new ContatoRadioButton();
        rdbVolumes = new ContatoRadioButton();
        rdbPeso = new ContatoRadioButton();
        ContatoLabel lblIdentificador = new ContatoLabel();
        ContatoLabel lblDescricao = new ContatoLabel();
        ContatoPanel pnlVariacao = new ContatoPanel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, posicao(0));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(1));

        lblDescricao.setText("Descrição");
        add(lblDescricao, posicao(2));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        add(txtDescricao, posicao(3));

        add(pnlUnidadeMedidaCte, posicao(4));

        pnlVariacao.setBorder(BorderFactory.createTitledBorder("Variação no Documento"));
        // The ButtonGroup keeps at most one of the three choices selected at a time.
        ButtonGroup grupo = new ButtonGroup();
        rdbItens.setText("Quantidade de Itens");
        rdbVolumes.setText("Volumes");
        rdbPeso.setText("Peso");
        grupo.add(rdbItens);
        grupo.add(rdbVolumes);
        grupo.add(rdbPeso);
        pnlVariacao.add(rdbItens);
        pnlVariacao.add(rdbVolumes);
        pnlVariacao.add(rdbPeso);
        // The variation panel is the last cell and the only one given weight, which keeps the rows
        // above anchored at the top-left.
        GridBagConstraints g = posicao(5);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(pnlVariacao, g);
    }

    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoMedidaCargaCte vo = (TipoMedidaCargaCte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            pnlUnidadeMedidaCte.setAndShowCurrentObject(vo.getUnidadeMedidaCte());
            // Code 2 selects Volumes and code 3 selects Peso. Any value not matched as either, 1
            // included, falls through to Quantidade de Itens, so a round trip through the screen
            // turns such a value into 1.
            if (isEquals(vo.getVariacaoDocCte(), (short) 2)) {
                rdbVolumes.setSelected(true);
            } else if (isEquals(vo.getVariacaoDocCte(), (short) 3)) {
                rdbPeso.setSelected(true);
            } else {
                rdbItens.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoMedidaCargaCte vo = new TipoMedidaCargaCte();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setUnidadeMedidaCte((UnidadeMedidaCte) pnlUnidadeMedidaCte.getCurrentObject());
        // This mirrors the read side: Volumes gives 2, Peso gives 3, and Itens or no selection at
        // all gives 1.
        if (rdbVolumes.isSelected()) {
            vo.setVariacaoDocCte((short) 2);
        } else if (rdbPeso.isSelected()) {
            vo.setVariacaoDocCte((short) 3);
        } else {
            vo.setVariacaoDocCte((short) 1);
        }
        currentObject = vo;
    }

    @Override
    public void newAction() {
        // A new record starts with Quantidade de Itens selected, matching the code 1 that
        // screenToCurrentObject writes when nothing else is chosen.
        rdbItens.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoMedidaCargaCte();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoMedidaCargaCte vo = (TipoMedidaCargaCte) currentObject;
        // The checks run in order, and the first failure shows its message, moves focus to that
        // field and blocks the save; both the description and the CT-e unit are required.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getUnidadeMedidaCte())) {
            DialogsHelper.showError("Informe a unidade de medida do CT-e.");
            pnlUnidadeMedidaCte.requestFocus();
            return false;
        }
        return true;
    }
}
