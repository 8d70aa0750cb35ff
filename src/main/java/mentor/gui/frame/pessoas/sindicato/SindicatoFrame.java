/*
 * Edits a union record: a read-only identifier, the person found through a search panel, and four
 * flags shown as check boxes. initComponents stacks the fields one per grid row.
 * currentObjectToScreen and screenToCurrentObject copy between the fields and a Sindicato held in
 * currentObject. isValidBeforeSave checks that object, so it relies on screenToCurrentObject
 * having built it. The person finder gets its DAO in the constructor, after initComponents has
 * created the panel.
 */
package mentor.gui.frame.pessoas.sindicato;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Sindicato;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the unions: the union person and the rules that payroll reads from it.
 */
public class SindicatoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlPessoa;
    private ContatoCheckBox chcCalcularAvisoPrevioTrabalho;
    private ContatoCheckBox chcPossuiBeneficioCesta;
    private ContatoCheckBox chcPossuiPagamentoRefeicao;
    private ContatoCheckBox chcPermitirAdmissaoFuncaoSind;

    public SindicatoFrame() {
        initComponents();
        // Must follow initComponents, which creates pnlPessoa; before it the field is null.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // rotulo returns the row after the label, so the identifier lands on row 1 and each
        // following add takes the next row: the person on row 2 and the first three check boxes on
        // rows 3 to 5.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        pnlPessoa = new SearchEntityFrame();
        add(pnlPessoa, posicao(linha++));
        chcCalcularAvisoPrevioTrabalho = new ContatoCheckBox();
        chcCalcularAvisoPrevioTrabalho.setText("Calcular aviso prévio trabalhado");
        add(chcCalcularAvisoPrevioTrabalho, posicao(linha++));
        chcPossuiBeneficioCesta = new ContatoCheckBox();
        chcPossuiBeneficioCesta.setText("Possui benefício cesta");
        add(chcPossuiBeneficioCesta, posicao(linha++));
        chcPossuiPagamentoRefeicao = new ContatoCheckBox();
        chcPossuiPagamentoRefeicao.setText("Possui pagamento de refeição");
        add(chcPossuiPagamentoRefeicao, posicao(linha++));
        chcPermitirAdmissaoFuncaoSind = new ContatoCheckBox();
        chcPermitirAdmissaoFuncaoSind.setText("Permitir admissão só em função do sindicato");
        // The last check box sits on row 6 and is the only component with weight. It therefore
        // takes the spare space and, anchored north-west, keeps the whole form in the top-left
        // corner.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcPermitirAdmissaoFuncaoSind, fim);
    }

    /**
     * Adds a label on the given row and returns the next free row.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Every component uses column 0, a north-west anchor and the same 3-pixel top and 5-pixel left
     * insets; only the row changes.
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
        // With no current object, the fields keep what they show.
        if (currentObject != null) {
            Sindicato vo = (Sindicato) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            chcCalcularAvisoPrevioTrabalho.setSelectedFlag(vo.getCalcularAvisoPrevioTrabalho());
            chcPossuiBeneficioCesta.setSelectedFlag(vo.getPossuiBeneficioCesta());
            chcPossuiPagamentoRefeicao.setSelectedFlag(vo.getPossuiPagamentoRefeicao());
            chcPermitirAdmissaoFuncaoSind.setSelectedFlag(vo.getPermitirAdmissaoFuncaoSind());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Sindicato vo = new Sindicato();
        // A blank or non-positive identifier leaves the new Sindicato without one, instead of
        // copying null or 0 into it.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setCalcularAvisoPrevioTrabalho(chcCalcularAvisoPrevioTrabalho.isSelectedFlag());
        vo.setPossuiBeneficioCesta(chcPossuiBeneficioCesta.isSelectedFlag());
        vo.setPossuiPagamentoRefeicao(chcPossuiPagamentoRefeicao.isSelectedFlag());
        vo.setPermitirAdmissaoFuncaoSind(chcPermitirAdmissaoFuncaoSind.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSindicato();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        Sindicato vo = (Sindicato) currentObject;
        // Without a person the save stops: the error is shown and focus returns to the person
        // finder.
        if (!TextValidation.validateRequired(vo.getPessoa())) {
            DialogsHelper.showError("Informe a pessoa do sindicato.");
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }
}
