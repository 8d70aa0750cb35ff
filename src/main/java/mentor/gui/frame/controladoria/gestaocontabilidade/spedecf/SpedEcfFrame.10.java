package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorservice.service.impl.spedecf.ServiceSpedEcfImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY540Frame pnlRegistroY540;

    private ContatoComboBox cmbVersao;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbReconhecimentoReceita;

    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal1;
    private ContatoDateTextField txtDataFinal2;
    private ContatoDateTextField txtDataFinal3;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicial1;
    private ContatoDateTextField txtDataInicial2;
    private ContatoDateTextField txtDataInicial3;
    private ContatoDateTextField txtDataInicial4;

    private ContatoLongTextField txtAno;

    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbBalancete;
    private ContatoRadioButton rdbForaPeriodo;
    private ContatoRadioButton rdbPagtoExteriorSim;
    private ContatoRadioButton rdbRecebimentosExteriorSim;
    private ContatoRadioButton rdbReceitaBruta;
    private ContatoRadioButton rdbTrimestral;

    private ContatoButtonGroup groupIndFormaApuracaoEstimativa;
    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;

    private void setAssinanteContador() throws ExceptionService {
        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        if (cont != null) {
            String email = cont.getPessoa().getComplemento().getEmails().size() > 0
                    ? ((EmailPessoa) cont.getPessoa().getComplemento().getEmails().get(0)).getEmail() : null;
            SecfAssinanteArq ass = new SecfAssinanteArq();
            ass.setCpf(cont.getPessoa().getComplemento().getCnpj());
            ass.setCrc(cont.getCrc());
            ass.setEmail(email);
            ass.setNome(cont.getPessoa().getNome());
            ass.setTelefone(cont.getPessoa().getComplemento().getFone1());
            // Funcao do assinante de codigo 900 (contador)
            FuncaoAssinanteSped funcao = (FuncaoAssinanteSped) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance()
                    .getDAOFuncaoAssinanteSped(), "codigo", "900", 0);
            ass.setFuncaoAssinanteSpedEcf(funcao);
            tblAssinantesSpedEcf.addRow(ass);
            return;
        }
        throw new ExceptionService("Primeiro cadastre a Empresa Contabilidade!");
    }

    private void habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa() {
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribPeriodo == null) {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
            groupIndFormaApuracaoEstimativa.clearSelection();
        } else if (!formaTribPeriodo.getCodigo().equals("R") && !formaTribPeriodo.getCodigo().equals("E")) {
            rdbForaPeriodo.setEnabled(true);
            rdbForaPeriodo.setSelected(true);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
        } else {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(true);
            rdbBalancete.setEnabled(true);
            if (rdbForaPeriodo.isSelected()) {
                groupIndFormaApuracaoEstimativa.clearSelection();
            }
        }
    }

    // Preenche as datas dos periodos a partir do ano informado
    private void setDatas() {
        if (txtAno.getLong() != null && txtAno.getLong() > 0L) {
            if (rdbTrimestral.isSelected()) {
                txtDataInicial1.setCurrentDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal1.setCurrentDate(DateUtil.strToDate("31/03/" + txtAno.getLong()));
                txtDataInicial2.setCurrentDate(DateUtil.strToDate("01/04/" + txtAno.getLong()));
                txtDataFinal2.setCurrentDate(DateUtil.strToDate("30/06/" + txtAno.getLong()));
                txtDataInicial3.setCurrentDate(DateUtil.strToDate("01/07/" + txtAno.getLong()));
                txtDataFinal3.setCurrentDate(DateUtil.strToDate("30/09/" + txtAno.getLong()));
                txtDataInicial4.setCurrentDate(DateUtil.strToDate("01/10/" + txtAno.getLong()));
                txtDataFinal4.setCurrentDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
                txtDataInicial.setCurrentDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setCurrentDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            } else if (rdbAnual.isSelected()) {
                txtDataInicial.setCurrentDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setCurrentDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            }
        }
    }

    private void habilitaDesabilitaReconhecimentoReceita() {
        SecfFormaTributacaoPeriodo s = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (s != null && !s.getCodigo().equals("P") && !s.getCodigo().equals("0")) {
            cmbReconhecimentoReceita.setEnabled(false);
            cmbReconhecimentoReceita.setSelectedIndex(-1);
        } else {
            cmbReconhecimentoReceita.setEnabled(true);
        }
    }

    private void addPlanoConta() {
        List<PlanoConta> lista = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        Boolean sintetica = false;
        for (PlanoConta pc : lista) {
            if (((HelperPlanoConta) Context.get(HelperPlanoConta.class)).isAnalitica(pc)) {
                PlanoContaLivroCaixa pcl = new PlanoContaLivroCaixa();
                pcl.setPlanoConta(pc);
                tblPlanoContaLivroCaixa.addRow(pcl);
                tblLivroCaixa.clearTable();
            } else {
                sintetica = true;
            }
        }

        if (sintetica) {
            DialogsHelper.showError("Algumas contas não foram adicionadas pois são sintéticas!");
        }
    }

    private void removerPlanoConta() {
        tblPlanoContaLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addLivroCaixa() {
        Integer registros = tblLivroCaixa.getObjects().size();

        SecfLivroCaixa s = new SecfLivroCaixa();
        s.setIndice(registros + 1);
        s.setManual((short) 1);
        tblLivroCaixa.addRow(s);
    }

    private void removerLivroCaixa() {
        tblLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
        calcularValores();
    }

    private void calcularValores() {
        Double valor = 0.0;
        for (Object o : tblLivroCaixa.getObjects()) {
            SecfLivroCaixa s = (SecfLivroCaixa) o;
            valor = valor + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(valor);
        }
        tblLivroCaixa.repaint();
    }

    private void calcularLivroCaixa() {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    screenToCurrentObject();
                    SpedEcf vo = (SpedEcf) currentObject;
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    List<SecfLivroCaixa> livros = (List<SecfLivroCaixa>) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularLivroCaixaQ100");
                    tblLivroCaixa.addRows(livros, false);
                    calcularValores();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.setMessage("Calculando Livros de Caixa...");
        ThreadExecuteWithWait.execute(e);
    }

    private void gerarRegistrosY540() {
        try {

            if (!rdbAnual.isSelected() && !rdbTrimestral.isSelected()) {
                DialogsHelper.showError("Primeiro, informe a forma de apuração: Anual ou Trimestral!");
                rdbAnual.requestFocus();
                return;
            }

            if (rdbAnual.isSelected() && (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null)) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final do arquivo!");
                txtDataInicial.requestFocus();
                return;
            }

            if (rdbTrimestral.isSelected()
                    && (txtDataInicial1.getCurrentDate() == null || txtDataFinal4.getCurrentDate() == null)) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial do trimestre 1 e Data Final do trimestre 4!");
                txtDataInicial1.requestFocus();
                return;
            }

            if (rdbRecebimentosExteriorSim.isSelected() || rdbPagtoExteriorSim.isSelected()) {
                DialogsHelper.showError("Para gerar esse registro, a opção Pagamentos/Recebimentos efetuados no Exterior deve estar marcada.");
                pnlRegistroY520.requestFocus();
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            if (rdbAnual.isSelected()) {
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            } else {
                r.setAttribute("dataInicial", txtDataInicial1.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal4.getCurrentDate());
            }

            List<SecfReceitaVendaCnae> receitas = (List<SecfReceitaVendaCnae>) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularReceitaVendaCnaeY540");
            if (receitas != null && !receitas.isEmpty()) {
                pnlRegistroY540.setList(receitas);
                pnlRegistroY540.first();
            } else {
                DialogsHelper.showInfo("Nenhuma receita de venda encontrada para as empresas do grupo!");
                pnlRegistroY540.setList(new ArrayList<SecfReceitaVendaCnae>());
                pnlRegistroY540.first();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as receitas de vendas por CNAE! \n" + ex.getMessage());
        }
    }

    private void exportarDados() {
        SpedEcf vo = (SpedEcf) getCurrentObject();
        try {

            ServiceSpedEcfImpl serviceSped = (ServiceSpedEcfImpl) ConfApplicationContext.getBean(ServiceSpedEcfImpl.class);
            File out = serviceSped.gerarArquivoPlanilha(vo.getLivroCaixa());
            ContatoOpenToolsUtilities.openFile(out.getAbsolutePath());

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        SpedEcf vo = (SpedEcf) toClone;
        vo.setDataCadastro(new Date());
        return super.cloneObject(vo);
    }

    private boolean versaoMenorQue0011() {

        SecfVersao versao = (SecfVersao) cmbVersao.getSelectedItem();

        if ((ToolMethods.isNotNull(versao)) && (!ToolMethods.isEquals(versao.getCodigo(), "0011"))) {
            return true;
        }
        return false;
    }

    private void buscarDadosL210() {

        try {
            screenToCurrentObject();

            List<SecfInfComposicaoCustosLucroReal> listSecfInfComposicaoCustosLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosL210((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroL210.setList(listSecfInfComposicaoCustosLucroReal);

            pnlRegistroL210.first();
            pnlRegistroL210.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosM300() {

        try {
            screenToCurrentObject();

            List<SecfLancParteALalur> listSecfLancParteALalur = getBean(ServiceSpedEcfImpl.class).buscarDadosM300((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroM300.setList(listSecfLancParteALalur);

            pnlRegistroM300.first();
            pnlRegistroM300.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        } catch (ExceptionInvalidData | ExceptionIndiceEconomico e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getFormattedMessage());
        }
    }

    private void buscarDadosM350() {

        try {
            screenToCurrentObject();

            List<SecfLancParteALacs> listSecfLancParteALacs = getBean(ServiceSpedEcfImpl.class).buscarDadosM350((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroM350.setList(listSecfLancParteALacs);

            pnlRegistroM350.first();
            pnlRegistroM350.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        } catch (ExceptionInvalidData | ExceptionIndiceEconomico e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getFormattedMessage());
        }
    }

    private void buscarDadosN500() {

        try {
            screenToCurrentObject();

            List<SecfBaseCalculoIrpjLucroReal> listSecfBaseCalculoIrpjLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN500((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN500.setList(listSecfBaseCalculoIrpjLucroReal);

            pnlRegistroN500.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosN630() {

        try {
            screenToCurrentObject();

            List<SecfCalculoIrpjLucroReal> listSecfCalculoIrpjLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN630((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN630.setList(listSecfCalculoIrpjLucroReal);

            pnlRegistroN630.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosN650() {

        try {
            screenToCurrentObject();

            List<SecfBaseCalculoCsllLucroReal> listSecfBaseCalculoCsllLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN650((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN650.setList(listSecfBaseCalculoCsllLucroReal);

            pnlRegistroN650.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosN670() {

        try {
            screenToCurrentObject();

            List<SecfCalculoCsllLucroReal> listSecfCalculoCsllLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN670((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN670.setList(listSecfCalculoCsllLucroReal);

            pnlRegistroN670.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }
}
