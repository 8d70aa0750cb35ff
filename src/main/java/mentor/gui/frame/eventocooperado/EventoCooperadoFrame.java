/*
 * Edits an EventoCooperado. The constructor builds a single-column form, then gives each search
 * panel its DAO and caption. currentObjectToScreen copies the stored event into the fields, and
 * screenToCurrentObject builds a fresh event from them. isValidBeforeSave checks that event before
 * it is saved through the DAO that getDAO returns. The four search panels hold the picked standard
 * history and three account entities, and hand them back in screenToCurrentObject.
 */
package mentor.gui.frame.eventocooperado;

import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Registration screen of the cooperative events and the accounts they post to.
 */
public class EventoCooperadoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoCheckBox chcRepasse;
    private SearchEntityFrame pnlHistoricoPadrao;
    private SearchEntityFrame pnlPlanoContaContabil;
    private SearchEntityFrame pnlPlanoContaContabilDebito;
    private SearchEntityFrame pnlPlanoContaContabilCredito;

    public EventoCooperadoFrame() {
        // initComponents must run first, because the search panels configured below are created
        // there.
        initComponents();
        pnlHistoricoPadrao.setBaseDAO(new CoreBaseDAO(HistoricoPadrao.class));
        pnlHistoricoPadrao.getTxtCustom().setText("Histórico Padrão");
        // All three account panels search through getDAOPlanoConta. They differ only in caption
        // and in which field of the event they fill.
        pnlPlanoContaContabil.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaContabil.getTxtCustom().setText("Conta Contábil");
        pnlPlanoContaContabilDebito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaContabilDebito.getTxtCustom().setText("Conta Contábil Débito");
        pnlPlanoContaContabilCredito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaContabilCredito.getTxtCustom().setText("Conta Contábil Crédito");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // linha counts rows: rotulo puts a label on the current row and returns the next, and each
        // field takes that row and then increments. So Identificador sits on rows 0 and 1 and
        // Descrição on 2 and 3, then Repasse on 4 and the four search panels on 5 to 8.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        chcRepasse = new ContatoCheckBox();
        chcRepasse.setText("Repasse");
        add(chcRepasse, posicao(linha++));
        pnlHistoricoPadrao = new SearchEntityFrame();
        add(pnlHistoricoPadrao, posicao(linha++));
        pnlPlanoContaContabil = new SearchEntityFrame();
        add(pnlPlanoContaContabil, posicao(linha++));
        pnlPlanoContaContabilDebito = new SearchEntityFrame();
        add(pnlPlanoContaContabilDebito, posicao(linha++));
        pnlPlanoContaContabilCredito = new SearchEntityFrame();
        GridBagConstraints fim = posicao(linha);
        // Only the last panel gets weight, so all spare space is given to its cell. With the
        // north-west anchor, that keeps the whole form packed at the top left.
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(pnlPlanoContaContabilCredito, fim);
    }

    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        // Every cell is in column 0, anchored top left with a 3-pixel top and a 5-pixel left
        // inset, so each label sits directly above its field.
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EventoCooperado vo = (EventoCooperado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcRepasse.setSelectedFlag(vo.getRepasse());
            pnlHistoricoPadrao.setAndShowCurrentObject(vo.getHistoricoPadrao());
            pnlPlanoContaContabil.setAndShowCurrentObject(vo.getPlanoContaContabil());
            pnlPlanoContaContabilDebito.setAndShowCurrentObject(vo.getPlanoContaContabilDebito());
            pnlPlanoContaContabilCredito.setAndShowCurrentObject(vo.getPlanoContaContabilCredito());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new event is built on every call, so only the fields set here reach it. Anything the
        // loaded event held beyond them is not carried over.
        EventoCooperado vo = new EventoCooperado();
        // An empty, zero or negative identifier is left unset on the new event.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setRepasse(chcRepasse.isSelectedFlag());
        vo.setHistoricoPadrao((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject());
        vo.setPlanoContaContabil((PlanoConta) pnlPlanoContaContabil.getCurrentObject());
        vo.setPlanoContaContabilDebito((PlanoConta) pnlPlanoContaContabilDebito.getCurrentObject());
        vo.setPlanoContaContabilCredito((PlanoConta) pnlPlanoContaContabilCredito.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEventoCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This checks currentObject, so it sees what screenToCurrentObject last built. A blank
        // description shows an error, moves focus to the field and blocks the save.
        EventoCooperado vo = (EventoCooperado) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
