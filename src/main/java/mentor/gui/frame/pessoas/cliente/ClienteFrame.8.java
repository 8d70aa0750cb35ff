package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.constants.ConstantsTipoCobrancaApuracao;
import com.touchcomp.basementor.constants.enums.grupo.EnumConstGrupoOP;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroFornecedor;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.grupousuarios.HelperGrupoUsuarios;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {

    private ContatoTable tblFornecedores;
    private Boolean bloquearCampoCategoriaPessoa = false;

    private void setTipoCobrancaApuracao(ClienteFinanceiro vo) {
        // Only the three listed charge modes select their own radio button; any other value,
        // including one unknown to this screen, falls through to "do not generate title". A null
        // getTipoCobrancaApuracao() throws here, since equals is called on it.
        if (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_BOLETO)) {
            rdbGerarTituloBoleto.setSelected(true);
        } else if (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_DEBITO_CONTA)) {
            rdbGerarTituloDebitoConta.setSelected(true);
        } else if (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_SOMENTE_TITULO)) {
            rdbGerarTituloSomente.setSelected(true);
        } else {
            rdbNaoGerarTitulo.setSelected(true);
        }
    }

    private void setPessoaUnidadeFatPadrao( Cliente vo ) {
        // Finds the first billing unit whose person matches the client's and points it at the
        // client's own person instance, so both refer to the same object; when no unit matches,
        // nothing changes.
        Optional<UnidadeFatCliente> found = vo.getUnidadeFatClientes().stream()
                .filter(i -> isEquals(i.getPessoa(), vo.getPessoa()))
                .findFirst();
        if (found.isPresent()) {
            found.get().setPessoa(vo.getPessoa());
        }
    }

    private void adicionarFornecedor() {
        ClienteFinanceiroFornecedor c = new ClienteFinanceiroFornecedor();
        List aux = new ArrayList();
        aux.add(c);
        // Appends one empty supplier row for the user to fill in.
        tblFornecedores.addRows(aux, true);
    }

    private void removerFornecedor() {
        tblFornecedores.deleteSelectedRowsFromStandardTableModel(true);
    }

    private Short getTipoCobrancaApuracaoCredor() {
        if (rdbGerarTituloCredor.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_TITULO_CREDOR;
        }
        return ConstantsTipoCobrancaApuracao.GERAR_ARQUIVO_X8;
    }

    private void setTipoCobrancaApuracaoCredor(ClienteFinanceiro vo) {
        // Anything other than GERAR_TITULO_CREDOR, null included, selects the XML file option,
        // mirroring getTipoCobrancaApuracaoCredor, which returns GERAR_ARQUIVO_X8 whenever the
        // creditor title button is not selected.
        if (isEquals(vo.getTipoCobrancaApuracaoCredor(), ConstantsTipoCobrancaApuracao.GERAR_TITULO_CREDOR)) {
            rdbGerarTituloCredor.setSelected(true);
        } else {
            rdbGerarArquivoXML.setSelected(true);
        }
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Multiple deletion is always refused, so each deletion passes through deleteAction and
        // its NFCe check.
        throw new ExceptionService("Operação não permitida.");
    }
    
    @Override
    public void deleteAction() throws ExceptionService {
        // The check covers every NFCe options record in the system, not only those linked to this
        // client, so a single record anywhere blocks every client deletion.
        List<NFCeOpcoes> lista = (List<NFCeOpcoes>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAONFCeOpcoes());
        if (ToolMethods.isWithData(lista)) {
            throw new ExceptionService("Não é possível excluir pois existem Opções de NFCe cadastrada para essa ou outra empresa cadastrada no sistema. Pode ter sido migrado o cadastro para NFCe!");
        }
        super.deleteAction();
    }

    private ContatoComboBox cmbCategoriaPessoa;

    public boolean setCategoriaPessoa() {
        // The default category is forced only while the user group blocks category changes;
        // otherwise the user's choice stands and true is returned.
        if (bloquearCampoCategoriaPessoa) {
            CategoriaPessoa cp = StaticObjects.getOpcoesVendas().getCategoriaPessoaPadraoCliente();
            if (ToolMethods.isNull(cp)) {
                // Returning false tells the caller that the block is on but no default client
                // category is configured, so none could be applied.
                return false;
            }
            pnlUnidadesFaturamento.setCategoriaPessoa(cp);
            cmbCategoriaPessoa.setSelectedItem(cp);
        }
        return true;
    }

    public DadosFichaFinanceiraFrame getPnlDadosFichaFinanceiraFrame() {
        return pnlDadosFichaFinanceiraFrame;
    }

    public void setPnlDadosFichaFinanceiraFrame(DadosFichaFinanceiraFrame pnlDadosFichaFinanceiraFrame) {
        this.pnlDadosFichaFinanceiraFrame = pnlDadosFichaFinanceiraFrame;
    }

    private void bloquearCamposOpcoes() {
        // The flag is read from the current user group's options; only an affirmative value locks
        // the category on this panel and on the billing units panel.
        Short bloquearCatPessoa = (Short) CompOpcoes.getOption(getBean(HelperGrupoUsuarios.class).build(StaticObjects.getGrupoUsuario()).getItens(), EnumConstGrupoOP.BLOQUEAR_ALT_CAT_PESSOA_CLIENTE, Short.class);
        this.bloquearCampoCategoriaPessoa = ToolMethods.isAffirmative(bloquearCatPessoa);
        if (this.bloquearCampoCategoriaPessoa) {
            this.pnlUnidadesFaturamento.setBloquearCampoCategoriaPessoa(true);
            this.cmbCategoriaPessoa.setReadOnly();
        }
    }

    private DadosFichaFinanceiraFrame pnlDadosFichaFinanceiraFrame;
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento;
    private ContatoRadioButton rdbGerarArquivoXML;
    private ContatoRadioButton rdbGerarTituloBoleto;
    private ContatoRadioButton rdbGerarTituloCredor;
    private ContatoRadioButton rdbGerarTituloDebitoConta;
    private ContatoRadioButton rdbGerarTituloSomente;
    private ContatoRadioButton rdbNaoGerarTitulo;
}
