package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;
import com.touchcomp.basementor.model.vo.InfCompInventarioSped;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;
import com.touchcomp.basementorfiles.result.FileResultParser;
import com.touchcomp.basementorfiles.spedfiscal.FilesImportarEstoqueSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.spedfiscal.SpedFiscalConstants;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class SpedFiscalFrame extends BasePanel implements OptionMenuClass, EntityChangedListener, ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcGerarBlocoC100;
    private ContatoCheckBox chcGerarBlocoC101;
    private ContatoCheckBox chcGerarBlocoC110;
    private ContatoCheckBox chcGerarBlocoC140;
    private ContatoCheckBox chcGerarBlocoC170;
    private ContatoCheckBox chcGerarBlocoC190;
    private ContatoCheckBox chcUtilizarCodAuxProduto;
    private ContatoComboBox cmbMotivoInventario;
    private ContatoComboBox cmbVersao;
    private ContatoRadioButton rdbBuscarCadastroEmpresa;
    private ContatoRadioButton rdbGerarInventarioSaldoReal;
    private ContatoRadioButton rdbGerarInventarioSaldoZerado;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbTipoBlocoKSaldoEstoque;
    private ContatoTable tblInventario;
    private ContatoTable tblTipoMovimento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInventario;

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSpedFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure. Focus moves to the offending
        // field where there is one.
        boolean retValue = false;
        SpedFiscal vo = (SpedFiscal) this.currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Arquivo é obrigatório.");
            rdbOriginal.requestFocus();
            return false;
        }

        // The motive, date and complementary-data checks run only when an inventory is to be
        // generated. getTipoInventario() is unboxed here, so it must be set before saving.
        if (vo.getTipoInventario().shortValue() != SpedFiscalConstants.INVENTARIO_NAO_GERAR) {
            retValue = TextValidation.validateRequired(vo.getMotInventarioSped());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo para geração do inventário.");
                cmbMotivoInventario.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataInventario());
            if (!retValue) {
                DialogsHelper.showError("Informe a data para geração do inventário.");
                txtDataInventario.requestFocus();
                return false;
            }

            // The inventory date may equal the Sped final date but must not be later. It is
            // checked only after both dates are known to be present.
            retValue = ((vo.getDataInventario().before(vo.getDataFinal())) || (vo.getDataFinal().equals(vo.getDataInventario())));
            if (!retValue) {
                DialogsHelper.showError("A data do inventário deve ser menor que a data final do sped.");
                txtDataInventario.requestFocus();
                return false;
            }

            // Any motive other than code "01" requires complementary inventory data on every
            // inventory line, and each of those entries needs its ICMS incidence. The motive was
            // already validated as present, so getCodigo() is called on a non-null motive.
            boolean infInfCompInventario = !vo.getMotInventarioSped().getCodigo().equalsIgnoreCase("01");
            if (infInfCompInventario) {
                for (Object ob : vo.getInventarioSped()) {
                    InventarioSped inv = (InventarioSped) ob;
                    // Stops at the first product without complementary data and names it in the
                    // message. Products after it are not checked in this pass.
                    if (inv.getInfComplInventario() == null || inv.getInfComplInventario().isEmpty()) {
                        DialogsHelper.showError("Para o motivo do inventário selecionado, deve-se informar as informações complementares do inventário para cada produto: " + inv.getProduto());
                        return false;
                    } else {
                        for (InfCompInventarioSped oc : inv.getInfComplInventario()) {
                            retValue = TextValidation.validateRequired(oc.getIncidenciaIcms());
                            if (!retValue) {
                                DialogsHelper.showError("Informe a Incidência de ICMS para a Informação complementar do inventário para o produto: " + inv.getProduto());
                                return false;
                            }
                        }
                    }
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getVersaoSpedFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo Versão é obrigatório.");
            rdbOriginal.requestFocus();
            return false;
        }

        // The extra "outras informações" validation applies only when the version code is exactly
        // "006".
        if (vo.getVersaoSpedFiscal().getCodigo().equals("006")) {
            retValue = validarOutrasInformacoesSped(vo);
            if (!retValue) {
                return false;
            }
        }

        // A null flag means Bloco K is not requested. Only a value of 1 requires stored inventory
        // data for the block.
        if (vo.getGerarBlocoK() != null) {
            if (vo.getGerarBlocoK() == 1) {
                if ((vo.getEstoqueEscrituradoSped() == null) || (vo.getEstoqueEscrituradoSped().isEmpty())) {
                    DialogsHelper.showError("Informe o Estoque Escriturado necessário para geração do Bloco K!");
                    return false;
                }
            }
        }

        retValue = validarBlocoC(vo);
        if (!retValue) {
            return false;
        }

        if (vo.getSpedFiscalAnterior() != null) {
            int m2 = DateUtil.monthFromDate(vo.getDataFinal());
            int m1 = DateUtil.monthFromDate(vo.getSpedFiscalAnterior().getDataFinal());
            int ano2 = DateUtil.yearFromDate(vo.getDataFinal());
            int ano1 = DateUtil.yearFromDate(vo.getSpedFiscalAnterior().getDataFinal());
            // Counts months as year*12+month so that a year boundary still compares correctly: a
            // final date in 01/2024 against a previous Sped ending 12/2023 gives 24289-24288 = 1
            // and passes. Any difference of zero or less, including the same month, is rejected.
            if ((ano2 * 12 + m2) - (ano1 * 12 + m1) > 0) {

            } else {
                DialogsHelper.showError("Sped anterior informado está incorreto!");
                return false;
            }
        }

        int year = DateUtil.yearFromDate(vo.getDataInicial());
        int yearVersao = DateUtil.yearFromDate(vo.getVersaoSpedFiscal().getDataInicial());
        // A version whose start year differs from the Sped start year is only a warning. Any
        // answer other than the first option (0) cancels the save.
        if (year != yearVersao) {
            int question = DialogsHelper.showQuestion("A versão selecionada não é compatível com o data do sped que está sendo gerado. Deseja continuar mesmo assim?");
            if (question != 0) {
                return false;
            }
        }

        // getOutrasInfSped() is dereferenced without a null check here and in the checks below, so
        // it must exist before validation reaches this point.
        if (vo.getOutrasInfSped().getReg1100().equals((short) 1) && (vo.getSpedFiscalExportacao() == null || vo.getSpedFiscalExportacao().isEmpty())) {
            DialogsHelper.showError("Se a opção 'Reg. 1100 - Ocorreu averbação (conclusão) de exportação no período' estiver marcado como 'Sim' deverá ser informado o registro 1100-Informações sobre Exportação!");
            return false;
        }

        if (vo.getOutrasInfSped().getReg1400().equals((short) 1) && (vo.getSpedFiscalValorAgregado() == null || vo.getSpedFiscalValorAgregado().isEmpty())) {
            DialogsHelper.showError("Se a opção 'Reg. 1400' estiver marcado como 'Sim' deverá ser informado o registro 1400-Valores Agregados!");
            return false;
        }

        if (ToolMethods.isEquals(vo.getOutrasInfSped().getReg1601(), Short.valueOf((short) 1))) {
            if (!ToolMethods.isWithData(vo.getOperacoesPagEletronico())) {
                DialogsHelper.showError("Se a opção 'Reg. 1601' estiver marcado como 'Sim' deverá ser informado o registro 1601-Vendas com instrumentos de pagamento eltronico!");
                return false;
            } else {
                for (SpedFiscalOperacaoPagEletronico s : vo.getOperacoesPagEletronico()) {
                    if (s.getPessoaInstituicaoPagamento() == null) {
                        DialogsHelper.showError("Informe a instituição de pagamento para as vendas com instrumentos de pagamentos eletrônicos.");
                        return false;
                    }
                }
            }
        }

        if (ToolMethods.isEquals(vo.getOutrasInfSped().getReg1700(), Short.valueOf((short) 1)) && !ToolMethods.isStrWithData(vo.getNrAutorizacaoDocFiscalFormularioSeguranca())) {
            DialogsHelper.showError("Informe o Número da autorização, emitida pela Secretaria estadual, para utilização dos documentos informados no registro 1700!");
            return false;
        }

        // Reaching this line means every check passed; retValue holds the result of the last
        // required-field check that ran.
        return retValue;
    }

    /**
     * Resets the default generation options after the base class prepares a new record. All
     * C-block records are on by default.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbBuscarCadastroEmpresa.setSelected(true);
        chcGerarBlocoC100.setSelected(true);
        chcGerarBlocoC101.setSelected(true);
        chcGerarBlocoC110.setSelected(true);
        chcGerarBlocoC140.setSelected(true);
        chcGerarBlocoC170.setSelected(true);
        chcGerarBlocoC190.setSelected(true);
        // The auxiliary product code option follows the billing settings when they are loaded, and
        // is off otherwise.
        chcUtilizarCodAuxProduto.setSelected(StaticObjects.getOpcoesFaturamento() != null && isEquals(StaticObjects.getOpcoesFaturamento().getUsarCodAuxNfe(), (short) 1));
        rdbTipoBlocoKSaldoEstoque.setSelected(true);
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar Registro Estoque"));
        return aux;
    }

    /**
     * The ids match the menu entries built in getOptions(). Any other id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarArquivoSped();
        } else if (option.getIdOption() == 2) {
            importarEstoqueSped();
        }
    }

    /**
     * Runs in the background through a MentorRunnable, so the dialogs and the save happen off the
     * calling thread.
     */
    private void importarEstoqueSped() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Importando Estoque Sped", 0, this) {

            @Override
            public void run() {

                SpedFiscal vo = (SpedFiscal) currentObject;
                if (vo == null) {
                    DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
                    return;
                }

                // getFileToLoad() is used directly with no null check, so the chooser must return
                // a File object.
                File file = ContatoFileChooserUtilities.getFileToLoad();

                if (!file.exists() || file.isDirectory()) {
                    DialogsHelper.showError("Arquivo inexistente ou é um diretorio.");
                    return;
                }

                FilesImportarEstoqueSped.TipoIdentificacaoProd tipoIdent;
                tipoIdent = (FilesImportarEstoqueSped.TipoIdentificacaoProd) DialogsHelper.showInputDialog("Selecione o tipo de identificação do produto.", "", FilesImportarEstoqueSped.TipoIdentificacaoProd.values());
                if (tipoIdent == null) {
                    DialogsHelper.showError("Selecione o tipo de identificação do produto.");
                    return;
                }

                // Zero is the default for both lines. For the end line, zero lets the importer try
                // to detect the last line by itself.
                int linhaIn = DialogsHelper.showInputInt("Informe a linha inicial para leitura.", 0);
                int endLine = DialogsHelper.showInputInt("Informe a linha final para leitura. Ao não informar, o sistema tentará identificar automaticamente. Caso ocorra erro, tente informar a  linha final.", 0);

                int op = DialogsHelper.showQuestion("Deseja somar ao inventário existente, se já importado? ");
                // Only the first option (0) means the imported rows are added to an inventory that
                // already exists.
                boolean append = op == 0 ? true : false;

                FilesImportarEstoqueSped builder = Context.get(FilesImportarEstoqueSped.class);
                FileResultParser<List<InventarioSped>> res = builder.importarEstoqueSped(file, vo, tipoIdent, linhaIn, endLine, append);
                if (res.getStatus().equals(EnumConstantsMentorStatus.SUCESSO)) {
                    try {
                        // Each imported row is linked to the current Sped before the list replaces
                        // the inventory. The inventory type is then forced to real, and the record
                        // is saved at once.
                        for (InventarioSped inv : res.getResult()) {
                            inv.setSpedFiscal(vo);
                        }
                        vo.setInventarioSped(res.getResult());
                        vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_REAL);
                        currentObject = Service.simpleSave(getDAO(), vo);
                        callCurrentObjectToScreen();
                    } catch (ExceptionService ex) {
                        logger.error(ex);
                        DialogsHelper.showInfo("Erro ao importar os dados.\n" + ex.getMessage());
                    }
                }

                // This summary is shown whether the import succeeded or failed, and also after a
                // save error.
                DialogsHelper.showInfo("Importação de dados estoque/inventário realizada: " + res.toString());
            }
        };
        registerStartMentorRunnable(mr);
    }

    private void gerarArquivoSped() {
        SpedFiscal vo = (SpedFiscal) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
            return;
        }

        // The default file name uses the start month and year and the company CNPJ. For example, a
        // 03/2024 start gives "sped_fiscal_<cnpj>_03_2024".
        String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "MM_yyyy");
        String cnpj = vo.getEmpresa().getPessoa().getComplemento().getCnpj();
        String arquivo = "sped_fiscal_" + cnpj + "_" + dtIn;

        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        // The chosen file is normalised to a ".txt" name before the null check below, so a
        // cancelled chooser relies on getFileName accepting null.
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");

        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            return;
        }

        if (!validarPlanoContas()) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Operação para todos os Planos de Contas.");
            return;
        }

        // Pending document status is only a warning. Any answer other than the first option (0)
        // aborts the generation.
        if (!validarDocumentosStatusFinal(vo)) {
            int op = DialogsHelper.showQuestion("Existe documentos fiscais com status pendente. Gere o relatório de Status de documentos fiscais para avaliação. Deseja continuar mesmo assim?");
            if (op != 0) {
                return;
            }
        }
        gerarArquivo(vo, f);
    }

    private boolean validarPlanoContas() {
        return true;
    }

    /**
     * Generation runs in the background. Success and failure are both reported by dialogs from
     * inside the runnable.
     */
    private void gerarArquivo(SpedFiscal vo, File f) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SPED Fiscal") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("sped", vo);
                    r.setAttribute("file", f);
                    ServiceFactory.getServiceSped().execute(r, "gerarSpedFiscal");
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Computes inventory rows from stock as of the inventory date. When showMessage is false,
     * missing inputs are skipped without any warning.
     */
    private void processarEstoque(final boolean showMessage) {
        if (cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a versão!");
            cmbVersao.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInventario", txtDataInventario.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);
                    // The account plan lookup comes from the company registration when that radio
                    // is selected, and from the product registration otherwise.
                    r.setAttribute("tipoBuscaPlanoConta", rdbBuscarCadastroEmpresa.isSelected() ? SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA : SpedFiscalConstants.BUSCAR_CADASTRO_PRODUTO);
                    // The movement types listed in the table are sent as "listNaoTipoMovimento".
                    r.setAttribute("listNaoTipoMovimento", tblTipoMovimento.getObjects());
                    List inventarioSped = (List) ServiceFactory.getServiceSped().execute(r, "getDadosInvEstoqueSped");
                    inventarioSped = filtrarDadosInventario(inventarioSped);
                    // The filtered rows are added to the inventory table without clearing the rows
                    // already there, and the totals are recalculated afterwards.
                    tblInventario.addRows(inventarioSped, false);
                    calcularTotal();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Sped: \n" + ex.getMessage());
                }
            }
        };

        // The calculation runs only for a real or zeroed inventory, and only once an inventory
        // date is set.
        if (rdbGerarInventarioSaldoReal.isSelected() || rdbGerarInventarioSaldoZerado.isSelected()) {
            if (txtDataInventario.getCurrentDate() != null) {
                ThreadExecuteWithWait.execute(e);
            } else if (showMessage) {
                DialogsHelper.showError("Informe a data do Inventário.");
            }
            // The motive is filled whenever an inventory type is chosen, even when no date was
            // given and nothing was calculated.
            preeencherMotivoInventario();
        } else {
            if (showMessage) {
                DialogsHelper.showError("Informe Inventário Real ou zerado para calcular os dados do inventário.");
            }
        }
    }

    /**
     * A focus change triggers a silent recalculation, so leaving the field empty raises no error.
     */
    private void txtDataInventarioFocusLost() {
        processarEstoque(false);
    }
}
