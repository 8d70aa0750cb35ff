package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.enums.cnab.pagamento.EnumConstCnabPagamento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.List;
import javax.swing.ImageIcon;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.util.FormatUtil;

/**
 * Form panel for a Colaborador record; it fills its fields from currentObject and keeps the photo
 * bytes, eSocial pre-events and update timestamp in fields so they survive beyond the visible
 * controls.
 */
public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener {

    /**
     * Held from the loaded record rather than shown in a control, so the last-update value read in
     * currentObjectToScreen is kept while the record is on screen.
     */
    private Timestamp dataAtualizacao;
    private EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();
    /**
     * Taken from the loaded Colaborador as-is; no control displays it, so this field is the only
     * place the screen keeps it.
     */
    List<EsocPreEvento> preEventosEsocial;
    /**
     * Raw image bytes of the current photo; null means no photo, which is the state the clear
     * button restores.
     */
    private byte[] fotoColaborador;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkEstagioObrigatorio;
    private ContatoCheckBox chkGerarArredondamento;
    private ContatoComboBox cmbCategoriaSefip;
    private ContatoComboBox cmbCategoriaTrabalhador;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoComboBox cmbClassificacaoColaborador;
    private ContatoComboBox cmbEstadoCivil;
    private ContatoComboBox cmbGrauExposicao;
    private ContatoComboBox cmbGrauInstrucao;
    private ContatoComboBox cmbIndInssMV;
    private ContatoComboBox cmbInstituicaoEnsinoEstagio;
    private ContatoComboBox cmbNacionalidade;
    private ContatoComboBox cmbNaturezaAtividade;
    private ContatoComboBox cmbNivelEstagio;
    private ContatoComboBox cmbRacaCor;
    private ContatoComboBox cmbRegimePrevidenciario;
    private ContatoComboBox cmbRegimeTrabalhista;
    private MentorComboBox cmbSindicato;
    private ContatoComboBox cmbTipoColaborador;
    private ContatoComboBox cmbTipoDeficiencia;
    private ContatoComboBox cmbTipoLogradouro;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoComboBox cmbTipoSalario;
    private ContatoComboBox cmbUFCarteiraProfissional;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoComboBox cmbUfCnh;
    private ContatoLabel lblfotoColaborador;
    private PlanoContaFindPanel planoContaCredito;
    private PlanoContaFindPanel planoContaDebito;
    private AutoCompleteSearchEntityFrame pnlAgenteEstagio;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCidade;
    private AutoCompleteSearchEntityFrame pnlDepartamento;
    private AutoCompleteSearchEntityFrame pnlEstabelecimento;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private AutoCompleteSearchEntityFrame pnlLocalTrabalhoColaboradorCidade;
    private AutoCompleteSearchEntityFrame pnlLotacaoTributaria;
    private CadastroMutiplosVinculosFrame pnlMutiplosVinculos;
    private ContatoRadioButton rdbNaoFGTS;
    private ContatoRadioButton rdbPagBanco;
    private ContatoRadioButton rdbPagDinheiro;
    private ContatoRadioButton rdbPagOutros;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoRadioButton rdbSimFGTS;
    private ContatoRadioButton rdbTipoEnderecoComercial;
    private ContatoRadioButton rdbTipoEnderecoResidencial;
    private ContatoTextField txtAreaAtuacao;
    private ContatoTextField txtCarteiraHabilitacao;
    private ContatoTextField txtCarteiraProfissional;
    private ContatoTextField txtCategoriaCNH;
    private ContatoPasswordField txtCodigoSeguranca;
    protected ContatoMaskTextField txtCpfSupervisorEstagio;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataDemissao;
    private ContatoDateTextField txtDataEmissaoCTPS;
    private ContatoDateTextField txtDataExpedicaoCnh;
    private ContatoDateTextField txtDataOrgaoClasse;
    private ContatoDateTextField txtDataPrimeiraCNH;
    private ContatoDateTextField txtDataTerminoEstagio;
    private ContatoDateTextField txtDataValidadeCNH;
    private ContatoDateTextField txtDataVencimentoOrgaoClasse;
    private ContatoTextField txtDescricaoSalario;
    private ContatoTextField txtNomeMae;
    private ContatoTextField txtNomePai;
    private ContatoTextField txtNomePessoa;
    private ContatoTextField txtNomeSocialTravesti;
    private ContatoTextField txtNomeSupervisorEstagio;
    private ContatoTextField txtNrApoliceSeguro;
    private ContatoLongTextField txtNrRegistro1;
    protected ContatoTextField txtNumeroOrgaoClasse;
    private ContatoTextField txtNumeroPis;
    private ContatoTextField txtNumeroRegistro;
    private ContatoTextField txtNumeroRegistroEsocial;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtPathImagem;

    private void findPessoaActionPerformed(ActionEvent evt) {
        buscarPessoa();
    }

    private void txtNrRegistro1FocusLost(FocusEvent evt) {
    }

    private void txtNomePessoaActionPerformed(ActionEvent evt) {
    }

    private void rdbTipoEnderecoComercialActionPerformed(ActionEvent evt) {
    }

    private void rdbTipoEnderecoResidencialActionPerformed(ActionEvent evt) {
    }

    private void cmbUFOrgaoClasseItemStateChanged(ItemEvent evt) {
    }

    private void txtNumeroOrgaoClasseFocusLost(FocusEvent evt) {
    }

    private void cmbUfCnhItemStateChanged(ItemEvent evt) {
    }

    private void cmbUFCarteiraProfissionalItemStateChanged(ItemEvent evt) {
    }

    private void txtCarteiraProfissionalActionPerformed(ActionEvent evt) {
    }

    private void txtCpfSupervisorEstagioFocusLost(FocusEvent evt) {
        cgcFocusCPFSupervisor();
    }

    private void rdbPagDinheiroActionPerformed(ActionEvent evt) {
    }

    private void rdbPagOutrosActionPerformed(ActionEvent evt) {
    }

    private void rdbPagBancoActionPerformed(ActionEvent evt) {
    }

    private void cmbTipoSalarioItemStateChanged(ItemEvent evt) {
        liberarDescricaoSalario();
    }

    private void txtDataAdmissaoFocusLost(FocusEvent evt) {
        tranferirDataAdmissao();
    }

    private void cmbTipoColaboradorItemStateChanged(ItemEvent evt) {
        buscarNrRegistro();
    }

    private void btnProcurarImagemActionPerformed(ActionEvent evt) {
        buscarFotoColaborador();
    }

    /**
     * Clears all three together, the icon, the path text and the byte array, so the label, the
     * path and the stored bytes cannot disagree about whether a photo exists.
     */
    private void btnLimparImagemActionPerformed(ActionEvent evt) {
        lblfotoColaborador.setIcon(new ImageIcon());
        txtPathImagem.setText(null);
        fotoColaborador = null;
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvarLogo();
    }

    /**
     * Copies every field of the Colaborador in currentObject into the controls; does nothing when
     * currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        // Only currentObject is null-checked; vo.getPessoa(), vo.getSexo() and
        // vo.getTipoPagamento() are dereferenced directly below, so a record missing any of them
        // throws here.
        if (currentObject != null) {
            Colaborador vo = (Colaborador) currentObject;
            // A null identificador leaves the header showing whatever it held before.
            if (vo.getIdentificador() != null) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            // Search panels need setCurrentObject followed by currentObjectToScreen; setting the
            // object alone does not refresh what the panel displays.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            preEventosEsocial = vo.getPreEventosEsocial();
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            preencherPessoa(vo.getPessoa());
            // The same registration number is written to two fields, one plain text and one
            // long-valued.
            txtNumeroRegistro.setText(vo.getNumeroRegistro());
            txtNrRegistro1.setText(vo.getNumeroRegistro());
            txtNomePessoa.setText(vo.getPessoa().getNome());
            // Selecting the type fires cmbTipoColaboradorItemStateChanged, which calls
            // buscarNrRegistro; the registration number set just above may be affected by that
            // handler.
            cmbTipoColaborador.setSelectedItem(vo.getTipoColaborador());
            txtCarteiraHabilitacao.setText(vo.getCarteiraHabilitacao());
            cmbTipoDeficiencia.setSelectedItem(vo.getTipoDeficiencia());
            txtDataDemissao.setCurrentDate(vo.getDataDemissao());
            cmbRacaCor.setSelectedItem(vo.getRacaCor());

            // Sex is coded as 0 for male and 1 for female; any other value leaves both radio
            // buttons as they were.
            if (vo.getSexo().equals((short) 0)) {
                rdbSexoMasculino.setSelected(true);
            } else if (vo.getSexo().equals((short) 1)) {
                rdbSexoFeminino.setSelected(true);
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            cmbNacionalidade.setSelectedItem(vo.getNacionalidade());
            cmbGrauInstrucao.setSelectedItem(vo.getGrauInstrucao());
            cmbEstadoCivil.setSelectedItem(vo.getEstadoCivil());
            txtNumeroPis.setText(vo.getNumeroPis());
            txtCarteiraProfissional.setText(vo.getCarteiraProfissional());
            txtSerieCarteira.setText(vo.getSerieCarteiraProfissional());
            txtDataEmissaoCTPS.setCurrentDate(vo.getDataEmissaoCTPS());
            txtNomeMae.setText(vo.getNomeMae());
            txtNomePai.setText(vo.getNomePai());
            txtDataAdmissao.setCurrentDate(vo.getDataAdmissao());
            txtPeriodoAdmissao.setText(vo.getPeriodoAdmissao());

            // FGTS option is optional: null or a value other than 0/1 leaves the previous radio
            // selection in place, unlike sex, which would throw on null.
            if (vo.getOptanteFgts() != null) {
                if (vo.getOptanteFgts().equals((short) 0)) {
                    rdbNaoFGTS.setSelected(true);
                } else if (vo.getOptanteFgts().equals((short) 1)) {
                    rdbSimFGTS.setSelected(true);
                }
            }

            pnlFuncao.setCurrentObject(vo.getFuncao());
            pnlFuncao.currentObjectToScreen();
            cmbSindicato.setSelectedItem(vo.getSindicato());
            txtValorSalario.setDouble(vo.getValorSalario());
            // Setting the salary type fires cmbTipoSalarioItemStateChanged, which calls
            // liberarDescricaoSalario; it is also called again explicitly further down after all
            // fields are set.
            cmbTipoSalario.setSelectedItem(vo.getTipoSalario());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCidade.setCurrentObject(vo.getCidadeNascimento());
            pnlCidade.currentObjectToScreen();
            cmbUFCarteiraProfissional.setSelectedItem(vo.getUfCarteiraProfissional());
            cmbUFOrgaoClasse.setSelectedItem(vo.getUfOrgaoClasse());
            cmbCategoriaSefip.setSelectedItem(vo.getCategoriaSefip());
            cmbCategoriaTrabalhador.setSelectedItem(vo.getCategoriaTrabalhador());
            // Each list panel is positioned on its first entry right after its list is replaced,
            // so it does not point at a row from the previous record.
            pnlEventoColaborador.setList(vo.getEventos());
            pnlEventoColaborador.first();
            pnlMutiplosVinculos.setList(vo.getMultiplosVinculos());
            pnlMutiplosVinculos.first();

            // Payment type maps money and bank constants to their buttons; every other code,
            // including unknown ones, selects the "other" button.
            if (vo.getTipoPagamento().equals(EnumConstCnabPagamento.PAGAMENTO_DINHEIRO.getEnumId())) {
                rdbPagDinheiro.setSelected(true);
            } else if (vo.getTipoPagamento().equals(EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId())) {
                rdbPagBanco.setSelected(true);
            } else {
                rdbPagOutros.setSelected(true);
            }
            chkGerarArredondamento.setSelectedFlag(vo.getGerarArredondamento());
            cmbTipoLogradouro.setSelectedItem(vo.getTipoLogradouroEndereco());
            cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoriaTrabalhador());

            // Only an explicit 0 means commercial address; null or any other value selects
            // residential.
            if ((vo.getTipoEndereco() != null) && (vo.getTipoEndereco().equals((short) 0))) {
                rdbTipoEnderecoComercial.setSelected(true);
            } else {
                rdbTipoEnderecoResidencial.setSelected(true);
            }
            txtNumeroOrgaoClasse.setText(vo.getNumeroOrgaoClasse());
            txtDataOrgaoClasse.setCurrentDate(vo.getDataEmissaoClasse());
            txtOrgaoEmissorClasse.setText(vo.getOrgaoEmissorClasse());
            txtDataExpedicaoCnh.setCurrentDate(vo.getDataExpedicaoCNH());
            cmbUfCnh.setSelectedItem(vo.getUfCNH());
            txtDataValidadeCNH.setCurrentDate(vo.getDataValidadeCNH());
            txtDataPrimeiraCNH.setCurrentDate(vo.getDataPrimeiraCNH());
            txtCategoriaCNH.setText(vo.getCategoriaCNH());
            txtDataVencimentoOrgaoClasse.setCurrentDate(vo.getDataValidadeOrgaoClasse());
            cmbRegimePrevidenciario.setSelectedItem(vo.getRegimePrevidenciario());
            cmbRegimeTrabalhista.setSelectedItem(vo.getRegimeTrabalhista());
            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            cmbClassificacaoColaborador.setSelectedItem(vo.getClassificacaoColaborador());
            cmbNaturezaAtividade.setSelectedItem(vo.getNaturezaAtividade());
            cmbNivelEstagio.setSelectedItem(vo.getNivelEstagio());
            cmbInstituicaoEnsinoEstagio.setSelectedItem(vo.getInstituicaoEnsinoEstagio());
            txtAreaAtuacao.setText(vo.getAreaAtuacaoEstagio());
            pnlAgenteEstagio.setCurrentObject(vo.getAgenteEstagio());
            pnlAgenteEstagio.currentObjectToScreen();
            txtNrApoliceSeguro.setText(vo.getNrApoliceSeguroEstagio());
            txtValorBolsa.setDouble(vo.getValorBolsaEstagio());
            txtDataTerminoEstagio.setCurrentDate(vo.getDataTerminoEstagio());
            txtNomeSupervisorEstagio.setText(vo.getNomeSupervisorEstagio());
            // The stored CPF is run through formatCNPJCPF before display because the field is a
            // masked text field.
            txtCpfSupervisorEstagio.setText(FormatUtil.formatCNPJCPF(vo.getCpfSupervisorEstagio()));
            chkEstagioObrigatorio.setSelectedFlag(vo.getNaturezaEstagio());
            // Run after salary type and before the salary description is written, so the
            // description field's enabled state is settled first.
            liberarDescricaoSalario();
            pnlEstabelecimento.setCurrentObject(vo.getEstabelecimento());
            pnlEstabelecimento.currentObjectToScreen();
            pnlLotacaoTributaria.setCurrentObject(vo.getLotacaoTributaria());
            pnlLotacaoTributaria.currentObjectToScreen();
            cmbGrauExposicao.setSelectedItem(vo.getGrauExposicao());
            cmbIndInssMV.setSelectedItem(vo.getEsocIndicativoInss());
            txtDescricaoSalario.setText(vo.getDescricaoSalario());
            cmbTipoPagamentoFolha.setSelectedItem(vo.getTipoPagamentoFolha());
            // This panel uses the single setAndShowCurrentObject call instead of the two-step set
            // and show used by the other panels.
            pnlLocalTrabalhoColaboradorCidade.setAndShowCurrentObject(vo.getLocalTrabalhoColaboradorCidade());
            pnlDepartamento.setCurrentObject(vo.getDepartamento());
            pnlDepartamento.currentObjectToScreen();
            planoContaDebito.setPlanoConta(vo.getPlanoContaDebito());
            planoContaDebito.planoContaToScreen();
            planoContaCredito.setPlanoConta(vo.getPlanoContaCredito());
            planoContaCredito.planoContaToScreen();
            txtNomeSocialTravesti.setText(vo.getNomeSocialTravesti());

            // The photo is loaded through the service rather than read from vo, and kept in
            // fotoColaborador so the shown image and the stored bytes match; null when the record
            // has no photo.
            fotoColaborador = getFotoColaborador(vo);
            putImage(fotoColaborador, lblfotoColaborador);
            txtObservacao.setText(vo.getObservacoes());
            txtNumeroRegistroEsocial.setText(vo.getNumeroRegistroESocial());
            txtCodigoSeguranca.setText(vo.getSenhaAcessoColab());
        }
    }

    /**
     * Looks up the photo of vo through the Spring-managed colaborador service; returns null when
     * the service finds no photo record.
     */
    private byte[] getFotoColaborador(final Colaborador vo) {
        // The service is taken from the application context on every call instead of being held in
        // a field.
        final ServiceColaboradorImpl serviceColaborador = (ServiceColaboradorImpl) ConfApplicationContext.getBean(ServiceColaboradorImpl.class);
        final ArqFotoColaborador foto = serviceColaborador.getFotoColaborador(vo);
        if (foto != null) {
            return foto.getFoto();
        }
        return null;
    }

}
