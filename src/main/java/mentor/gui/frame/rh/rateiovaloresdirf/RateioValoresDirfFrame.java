/*
 * Edits one RateioValoresDirf: a read-only identifier, the calculation period, and two tabs
 * holding the pension and health plan apportionment panels. The period typed here is pushed into
 * both panels whenever the field loses focus, a record is loaded or a new one begins, so their
 * entries follow it. On save, screenToCurrentObject gathers the period, the logged company and
 * both panels' lists into the record, and isValidBeforeSave then refuses a record without a
 * period.
 */
package mentor.gui.frame.rh.rateiovaloresdirf;

import com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.RateioValoresDirf;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.rateiovalorespensao.CadastroRateioValoresPensaoFrame;
import mentor.gui.frame.rh.rateiovalorplanosaude.CadastroRateioValorPlanoSaudeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The pension and health plan values of a period shared out for the DIRF: the period, with the
 * apportionments of each kind typed through their own panels, which get the period from here.
 */
public class RateioValoresDirfFrame extends BasePanel {

    /**
     * Shown only; it is filled from the record in currentObjectToScreen and never copied back.
     */
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoPeriodTextField txtPeriodo = new ContatoPeriodTextField();
    private final CadastroRateioValoresPensaoFrame pnlPensao = new CadastroRateioValoresPensaoFrame();
    private final CadastroRateioValorPlanoSaudeFrame pnlPlanoSaude = new CadastroRateioValorPlanoSaudeFrame();

    public RateioValoresDirfFrame() {
        txtIdentificador.setReadOnly();
        add(new ContatoLabel("Identificador"), posicao(0, 0));
        add(txtIdentificador, posicao(0, 1));
        add(new ContatoLabel("Período"), posicao(1, 0));
        add(txtPeriodo, posicao(1, 1));
        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Pensão Alimentícia", pnlPensao);
        tabs.addTab("Plano de Saúde", pnlPlanoSaude);
        // The tabs sit on row 2 across both columns and take all spare width and height, so the
        // panels grow with the window.
        GridBagConstraints c = posicao(0, 2);
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        add(tabs, c);
        txtPeriodo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                setPeriodo();
            }
        });
    }

    /**
     * Constraints for grid column x and row y, anchored top left with 5 pixels above and to the
     * left. For example, posicao(1, 1) puts the period field under its label in the second column.
     */
    private static GridBagConstraints posicao(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    private void setPeriodo() {
        pnlPensao.setPeriodo(txtPeriodo.getPeriod());
        pnlPlanoSaude.setPeriodo(txtPeriodo.getPeriod());
    }

    @Override
    public void currentObjectToScreen() {
        RateioValoresDirf vo = (RateioValoresDirf) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtPeriodo.setPeriod(vo.getPeriodoApuracao());
        // The period goes to the panels before their lists are replaced.
        setPeriodo();
        pnlPensao.setList(vo.getRateiosPensao());
        pnlPensao.first();
        pnlPlanoSaude.setList(vo.getRateiosPlanoSaude());
        pnlPlanoSaude.first();
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record, or starts a new one when none is current.
        RateioValoresDirf vo = currentObject == null ? new RateioValoresDirf() : (RateioValoresDirf) currentObject;
        vo.setPeriodoApuracao(txtPeriodo.getPeriod());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setRateiosPensao((List<CadastroRateioPensaoAlimenticia>) pnlPensao.getList());
        vo.setRateiosPlanoSaude((List<CadastroRateioValorPlanoSaude>) pnlPlanoSaude.getList());
        // Each health plan apportionment is pointed back at the record; the pension list is stored
        // as it comes.
        for (CadastroRateioValorPlanoSaude rateio : vo.getRateiosPlanoSaude()) {
            rateio.setRateioValoresDirf(vo);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it sees the period only after screenToCurrentObject has copied
        // it there.
        if (((RateioValoresDirf) currentObject).getPeriodoApuracao() == null) {
            showError("Primeiro, informe o Periodo");
            txtPeriodo.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Clears the panels' own lists in place before pushing the period again.
        pnlPensao.getList().clear();
        pnlPlanoSaude.getList().clear();
        setPeriodo();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlPensao.afterShow();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(RateioValoresDirf.class);
    }
}
