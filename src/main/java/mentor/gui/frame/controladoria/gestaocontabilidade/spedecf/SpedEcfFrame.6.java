package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbVersao;
    private ContatoButtonGroup groupFormaApuracao;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY540Frame pnlRegistroY540;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY620Frame pnlRegistroY620;
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private SecfRegistroY720Frame pnlRegistroY720;
    private SecfRegistroY730Frame pnlRegistroY730;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbDiferencaContabilidadeSim;
    private ContatoRadioButton rdbForaPeriodo;
    private ContatoRadioButton rdbOptanteExtincaoRTTSim;
    private ContatoRadioButton rdbTrimestral;
    private ContatoDateTextField txtDataCadastro;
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
    private EmpresaTextField txtEmpresa;

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegY690();
        habilitaDesabilitaPanelRegY720();
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM510();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
        cmbFormaTributacaoLucroItemStateChanged();
        cmbFormaTributacaoPeriodoItemStateChanged();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        SpedEcf vo = (SpedEcf) currentObject;
        retValue = TextValidation.validateRequired(vo.getVersao());
        if (!retValue) {
            DialogsHelper.showError("Campo versão é obrigatório!");
            cmbVersao.requestFocus();
            return false;
        }
        if (rdbAnual.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getDataInicial());
            if (!retValue) {
                DialogsHelper.showError("Campo Data Inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return false;
            }
            retValue = TextValidation.validateComboBoxRequired(vo.getDataFinal());
            if (!retValue) {
                DialogsHelper.showError("Campo Data Final é obrigatório.");
                txtDataFinal.requestFocus();
                return false;
            }
            if (vo.getDataFinal() != null) {
                if (vo.getDataFinal().before(vo.getDataInicial())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial.");
                    return false;
                }

            }
        }
        if (rdbTrimestral.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getDataInicial1());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial1.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal1());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal1.requestFocus();
                return false;
            }
            if (vo.getDataFinal1() != null) {
                if (vo.getDataFinal1().before(vo.getDataInicial1())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 1º Trimestre.");
                    return false;
                }

            }
            retValue = TextValidation.validateRequired(vo.getDataInicial2());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial2.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal2());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal2.requestFocus();
                return false;
            }
            if (vo.getDataFinal2() != null) {
                if (vo.getDataFinal2().before(vo.getDataInicial2())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 2º Trimestre.");
                    return false;
                }
            }
            retValue = TextValidation.validateRequired(vo.getDataInicial3());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial3.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal3());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal3.requestFocus();
                return false;
            }
            if (vo.getDataFinal3() != null) {
                if (vo.getDataFinal3().before(vo.getDataInicial3())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 3º Trimestre.");
                    return false;
                }
            }
            retValue = TextValidation.validateRequired(vo.getDataInicial4());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial4.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal4());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal4.requestFocus();
                return false;
            }
            if (vo.getDataFinal4() != null) {
                if (vo.getDataFinal4().before(vo.getDataInicial4())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 4º Trimestre.");
                    return false;
                }
            }

            if (vo.getDataInicial2() != null) {
                if (vo.getDataInicial2().before(vo.getDataFinal1())) {
                    DialogsHelper.showError("Data Inicial do 2º Trimestre não pode ser menor que a Data Final do 1º Trimestre");
                    return false;
                }
            }
            if (vo.getDataInicial3() != null) {
                if (vo.getDataInicial3().before(vo.getDataFinal2())) {
                    DialogsHelper.showError("Data Inicial do 3º Trimestre não pode ser menor que a Data Final do 2º Trimestre");
                    return false;
                }
            }
            if (vo.getDataInicial4() != null) {
                if (vo.getDataInicial4().before(vo.getDataFinal3())) {
                    DialogsHelper.showError("Data Inicial do 4º Trimestre não pode ser menor que a Data Final do 3º Trimestre");
                    return false;
                }
            }
        }
        if (vo.getIndicadorSituacaoEspecial() == null) {
            DialogsHelper.showError("Informe o Indicador de Situação Especial e Outros Eventos!");
            return false;
        }
        if ((!vo.getVersao().getCodigo().equals("001"))
                && (!vo.getVersao().getCodigo().equals("002"))
                && (!vo.getVersao().getCodigo().equals("003"))
                && (!vo.getVersao().getCodigo().equals("004"))
                && (!vo.getVersao().getCodigo().equals("005"))) {
            if (vo.getIndicadorAliquotaCSLL() != null && (vo.getIndicadorAliquotaCSLL().equals((short) 2) || vo.getIndicadorAliquotaCSLL().equals((short) 3))) {
                DialogsHelper.showError("Na aba Outras Inf. Complementares, o campo PJ sujeita sujeita a aliquota da CSLL para competência a partir de 2019 só pode ser 9% ou 15%");
                return false;
            }
        }


        if ((vo.getRegistrosY600() == null) || (vo.getRegistrosY600().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um Registro Y600!");
            pnlRegistroY600.requestFocus();
            return false;
        } else {
            retValue = TextValidation.validateRequired(vo.getIndicadorFormaApuracaoEstimativa());
            if (!retValue) {
                DialogsHelper.showError("Informe o Indicador da Forma de Apuração da Estimativa");
                rdbForaPeriodo.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getTabelaDinamicaNaturezaJudidica());
            if (!retValue) {
                DialogsHelper.showError("Informe o campo Natureza Jurídica da empresa");
                cmbNaturezaJuridica.requestFocus();
                return false;
            }
            if (ToolMethods.isEquals(vo.getIndicadorCebas(), (short) 1) && !ToolMethods.isStrWithData(vo.getNrCebas())) {
                DialogsHelper.showError("Informe o campo Nr CEBAS, caso o Indicador de CEBAS for igual a SIM, na aba Outras Informaçoes Complementares (0020) ");
                cmbNaturezaJuridica.requestFocus();
                return false;
            }
            if (isLucroReal()) {
                retValue = TextValidation.validateRequired(vo.getOptanteExtincaoRTT());
                if (!retValue) {
                    DialogsHelper.showError("Informe o campo Optante pela extinção do RTT no ano-calendário de 2014.");
                    rdbOptanteExtincaoRTTSim.requestFocus();
                    return false;
                }
                retValue = TextValidation.validateRequired(vo.getDiferencaContabilidade());
                if (!retValue) {
                    DialogsHelper.showError("Informe o campo Diferenças entre a  contabilidade societária e  Fcont.");
                    rdbDiferencaContabilidadeSim.requestFocus();
                    return false;
                }
            }
            if (isLucroPresumido()) {
                if (((vo.getRegistrosP130() == null) || (vo.getRegistrosP130().isEmpty()))
                        && (vo.getIndicadorReducaoIsencaoImposto() == 1) && (vo.getOptanteRefis() == 1)) {
                    DialogsHelper.showError("Informe ao menos uma Demonstração das Receitas Incentivadas do Lucro Presumido (Registro P130).");
                    pnlRegistroP130.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP200() == null) || (vo.getRegistrosP200().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos uma Apuração de Base de Cálculo do Lucro Presumido (Registro P200).");
                    pnlRegistroP200.requestFocus();
                    return false;
                }
                if (((vo.getRegistrosP230() == null) || (vo.getRegistrosP230().isEmpty()))
                        && (vo.getIndicadorReducaoIsencaoImposto() == 1) && (vo.getOptanteRefis() == 1)) {
                    DialogsHelper.showError("Informe ao menos um Cálculo de Isenção e Redução do Lucro Presumido (Registro P230).");
                    pnlRegistroP230.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP300() == null) || (vo.getRegistrosP300().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos um Cálculo de IRPJ com base no Lucro Presumido (Registro P300).");
                    pnlRegistroP300.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP400() == null) || (vo.getRegistrosP400().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos uma Apuração de Base Cálculo de CSLL com base no Lucro Presumido (Registro P400).");
                    pnlRegistroP400.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP500() == null) || (vo.getRegistrosP500().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos um Cálculo de CSLL com base no Lucro Líquido (Registro P500).");
                    pnlRegistroP500.requestFocus();
                    return false;
                }
            }
            for (SecfLivroCaixa s : vo.getLivroCaixa()) {
                if (s.getHistorico() == null || s.getHistorico().isEmpty()) {
                    DialogsHelper.showError("Informe o histórico para todos os registros do Livro Caixa (Registro Q100)");
                    return false;
                }
            }
            for (SecfPagRecExterior s : vo.getRegistrosY520()) {
                retValue = pnlRegistroY520.isValidBeforeSave(s);
                if (!retValue) {
                    return false;
                }
            }
            for (SecfReceitaVendaCnae s : vo.getRegistrosY540()) {
                retValue = pnlRegistroY540.isValidBeforeSave(s);
                if (!retValue) {
                    return false;
                }
            }
            for (SecfIdentDonDestDeducoesLucroReal s : vo.getRegistrosY730()) {
                retValue = pnlRegistroY730.isValidBeforeSave(s);
                if (!retValue) {
                    return false;
                }
            }
            for (SecfAssinanteArq assinante : vo.getAssinanteArqSpedEcf()) {
                if (assinante.getFuncaoAssinanteSpedEcf() == null) {
                    DialogsHelper.showError("Informe a função para todos os assinantes na aba Dados Cadastrais!");
                    return false;
                }
            }
            
            if (ToolMethods.isStrWithData(vo.getIndicadorFormaApuracaoEstimativaDetalhado()) && (vo.getIndicadorFormaApuracaoEstimativaDetalhado().trim().length() != 12)){
                DialogsHelper.showError("O campo indicador de forma de apuração de estimativa mês a mês, deve conter referência aos 12 meses!");
                return false;
            }

        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlRegistroY520.clearScreen();
        pnlRegistroY540.clearScreen();
        pnlRegistroY570.clearScreen();
        pnlRegistroY600.clearScreen();
        pnlRegistroY620.clearScreen();
        pnlRegistroY680.clearScreen();
        pnlRegistroY690.clearScreen();
        pnlRegistroY720.clearScreen();
        pnlRegistroY730.clearScreen();
        pnlRegistroP130.clearScreen();
        pnlRegistroP200.clearScreen();
        pnlRegistroP230.clearScreen();
        pnlRegistroP300.clearScreen();
        pnlRegistroP400.clearScreen();
        pnlRegistroP500.clearScreen();
        groupFormaApuracao.clearSelection();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSpedEcf();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        final SpedEcf vo = (SpedEcf) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
        } else {
            String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "dd_MM_yyyy");
            String dtFim = DateUtil.dateToStr(vo.getDataFinal(), "dd_MM_yyyy");
            String arquivo = "sped_ecf" + dtIn + "_" + dtFim;
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            } else {
                gerarArquivo(vo, f);
            }
        }
    }

    private void gerarArquivo(final SpedEcf vo, final File f) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SPED ECF") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    r.setAttribute("arquivo", f);
                    if (vo.getVersao().getCodigo().equals("0001")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf001");
                    } else if (vo.getVersao().getCodigo().equals("0002")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf002");
                    } else if (vo.getVersao().getCodigo().equals("0003")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf003");
                    } else if (vo.getVersao().getCodigo().equals("0004")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf004");
                    } else if (vo.getVersao().getCodigo().equals("0005")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf005");
                    } else if (vo.getVersao().getCodigo().equals("0006")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf006");
                    } else if (vo.getVersao().getCodigo().equals("0007")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf007");
                    } else if (vo.getVersao().getCodigo().equals("0008")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf008");
                    } else if (vo.getVersao().getCodigo().equals("0009")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf009");
                    } else if (vo.getVersao().getCodigo().equals("0010")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf010");
                    } else if (vo.getVersao().getCodigo().equals("0011")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf011");
                    } else {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf012");
                    }

                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    SpedEcfFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

}
