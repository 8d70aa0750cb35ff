/*
 * Edit screen of a service order that stacks its fields in one grid column and copies an
 * OrdemServico into them and back. It checks the required fields before saving.
 * currentObjectToScreen fills the fields, screenToCurrentObject writes them into the current
 * object, and isValidBeforeSave reads that object, so it relies on screenToCurrentObject having
 * run first. Each search panel is bound to its entity's DAO, so its selection has the type cast in
 * screenToCurrentObject. A new order gets the logged company and the open status, and identifier
 * and status stay read-only.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.TipoServico;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen of the service orders of equipment maintenance: the equipment, the kind of service, who
 * asks and who is responsible, the executing sector, the cost centre, the dates and what is to be
 * done; the maintenance-plan generation opens its orders on it, and the order is closed by the
 * closing screen.
 */
public class OrdemServicoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtStatus;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataProgramada;
    private SearchEntityFrame pnlEquipamento;
    private SearchEntityFrame pnlTipoServico;
    private SearchEntityFrame pnlDiagnostico;
    private SearchEntityFrame pnlSolicitante;
    private SearchEntityFrame pnlResponsavel;
    private SearchEntityFrame pnlSetorExecutante;
    private SearchEntityFrame pnlCentroCusto;
    private ContatoTextArea txtDescricaoServico;
    /**
     * Next free grid row. adicionar adds one for each label and one for each field, so the order
     * of the constructor's adicionar calls is the order on screen.
     */
    private int linha = 0;

    public OrdemServicoFrame() {
        txtIdentificador = new ContatoLongTextField();
        txtCodigo = new ContatoTextField();
        txtStatus = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataProgramada = new ContatoDateTextField();
        // Each search panel pairs a DAO with the caption shown in its custom text field. The two
        // person panels share the person DAO but keep separate selections.
        pnlEquipamento = busca(CoreDAOFactory.getInstance().getDAOEquipamento(), "Equipamento");
        pnlTipoServico = busca(new CoreBaseDAO(TipoServico.class), "Tipo de Serviço");
        pnlDiagnostico = busca(CoreDAOFactory.getInstance().getDAODiagnosticoOrdemServico(), "Diagnóstico");
        pnlSolicitante = busca(CoreDAOFactory.getInstance().getDAOPessoa(), "Solicitante");
        pnlResponsavel = busca(CoreDAOFactory.getInstance().getDAOPessoa(), "Responsável");
        pnlSetorExecutante = busca(new CoreBaseDAO(SetorExecutante.class), "Setor Executante");
        pnlCentroCusto = busca(CoreDAOFactory.getInstance().getDAOCentroCusto(), "Centro de Custo");
        txtDescricaoServico = new ContatoTextArea();

        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        // The document limits the code to 20 characters as it is typed.
        txtCodigo.setDocument(new FixedLengthDocument(20));
        txtCodigo.setMinimumSize(new Dimension(150, 25));
        txtCodigo.setPreferredSize(new Dimension(150, 25));
        adicionar("Código", txtCodigo);
        txtStatus.setReadOnly();
        txtStatus.setMinimumSize(new Dimension(150, 25));
        txtStatus.setPreferredSize(new Dimension(150, 25));
        adicionar("Situação", txtStatus);
        adicionar("Data de Emissão", txtDataEmissao);
        adicionar("Data Programada", txtDataProgramada);
        // The search panels carry their own caption, so each is added with no label and takes one
        // grid row.
        for (Component c : new Component[]{pnlEquipamento, pnlTipoServico, pnlDiagnostico, pnlSolicitante, pnlResponsavel, pnlSetorExecutante, pnlCentroCusto}) {
            adicionar(null, c);
        }
        txtDescricaoServico.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtDescricaoServico);
        scroll.setMinimumSize(new Dimension(500, 100));
        scroll.setPreferredSize(new Dimension(500, 100));
        adicionar("Descrição do Serviço", scroll);
    }

    /**
     * Builds a search panel bound to the given DAO and writes the caption into its custom text
     * field.
     */
    private static SearchEntityFrame busca(CoreBaseDAO dao, String rotulo) {
        SearchEntityFrame pnl = new SearchEntityFrame();
        pnl.setBaseDAO(dao);
        pnl.getTxtCustom().setText(rotulo);
        return pnl;
    }

    /**
     * Puts an optional label and then the field, each on its own row. Starting at row 0 with a
     * label, the label takes row 0, the field row 1, and linha ends at 2.
     */
    private void adicionar(String rotulo, Component campo) {
        if (rotulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(rotulo);
            add(label, posicao(linha++));
        }
        add(campo, posicao(linha++));
    }

    /**
     * Every cell sits in column 0, anchored top-left with 3 pixels above and 5 to the left, which
     * stacks the form vertically.
     */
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
        // With no current object the fields keep whatever they already show.
        if (currentObject != null) {
            OrdemServico vo = (OrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            // The stored Short status is shown as the matching enum constant's name, or null when
            // no constant matches.
            txtStatus.setText(status(vo.getStatus()));
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataProgramada.setCurrentDate(vo.getDataProgramada());
            pnlEquipamento.setAndShowCurrentObject(vo.getEquipamento());
            pnlTipoServico.setAndShowCurrentObject(vo.getTipoServico());
            pnlDiagnostico.setAndShowCurrentObject(vo.getDiagnosticoOSAtivo());
            pnlSolicitante.setAndShowCurrentObject(vo.getSolicitante());
            pnlResponsavel.setAndShowCurrentObject(vo.getResponsavel());
            pnlSetorExecutante.setAndShowCurrentObject(vo.getSetorExecutante());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            txtDescricaoServico.setText(vo.getDescricaoServico());
        }
    }

    /**
     * Searches the status constants in order. A null status skips every comparison and returns
     * null.
     */
    private static String status(Short status) {
        for (EnumConstStatusOrdemServico s : EnumConstStatusOrdemServico.values()) {
            if (status != null && s.getValue() == status) {
                return s.name();
            }
        }
        return null;
    }

    @Override
    public void screenToCurrentObject() {
        // the order shown keeps its plans, schedule and closing, which other screens set
        OrdemServico vo = currentObject instanceof OrdemServico ? (OrdemServico) currentObject : new OrdemServico();
        // Only an order with no identifier yet gets the logged company and the open status, so a
        // saved order keeps both.
        if (vo.getIdentificador() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        }
        vo.setCodigo(txtCodigo.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataProgramada(txtDataProgramada.getCurrentDate());
        vo.setEquipamento((Equipamento) pnlEquipamento.getCurrentObject());
        vo.setTipoServico((TipoServico) pnlTipoServico.getCurrentObject());
        vo.setDiagnosticoOSAtivo((DiagnosticoOSAtivo) pnlDiagnostico.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        vo.setResponsavel((Pessoa) pnlResponsavel.getCurrentObject());
        vo.setSetorExecutante((SetorExecutante) pnlSetorExecutante.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDescricaoServico(txtDescricaoServico.getText());
        // Reassigning covers the case where a new OrdemServico was created above.
        currentObject = vo;
    }

    @Override
    public void newAction() {
        // Prefills the emission date with today and leaves the other fields to the user.
        txtDataEmissao.setCurrentDate(new Date());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrdemServicoCore();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The cast assumes screenToCurrentObject has already placed an OrdemServico in
        // currentObject.
        OrdemServico vo = (OrdemServico) currentObject;
        // Checks run in the order emission date, equipment, description. The first failure shows
        // its message, moves focus to that field and stops, so only one error appears at a time.
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEquipamento())) {
            DialogsHelper.showError("Informe o equipamento.");
            pnlEquipamento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricaoServico())) {
            DialogsHelper.showError("Informe a descrição do serviço.");
            txtDescricaoServico.requestFocus();
            return false;
        }
        return true;
    }
}
