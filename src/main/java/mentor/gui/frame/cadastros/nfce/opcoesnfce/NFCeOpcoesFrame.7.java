package mentor.gui.frame.cadastros.nfce.opcoesnfce;

import com.google.common.base.Objects;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NFCeGerenMaqAbastecimento;
import com.touchcomp.basementor.model.vo.NFCeOpcoesCondPagamento;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoAfericaoAbast;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoCanc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoDesc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoFinanc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoOpBomba;
import com.touchcomp.basementor.model.vo.NFCeOpcoesTipoPagNFe;
import com.touchcomp.basementor.model.vo.NFCeOpcoesValidMeioPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

/**
 * Settings screen for the NFC-e options of the logged-in company. At most one record may exist per
 * company, so creating a second one and deleting are both refused.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    private Timestamp dataAtualizacao;
    private byte[] logoNfce;
    private ContatoSearchButton btnAddMeioPagamento;
    private ContatoSearchButton btnAdiconarGrupoAfericao;
    private ContatoSearchButton btnAdiconarMaquinas;
    private ContatoSearchButton btnPesquisarCondicaoPagamento;
    private ContatoSearchButton btnPesquisarGrCancelamento;
    private ContatoSearchButton btnPesquisarGrDescontos;
    private ContatoSearchButton btnPesquisarGrOpAvancadas;
    private ContatoSearchButton btnPesquisarGrupoAvaliacaoFinanceira;
    private ContatoCheckBox chcBloquearSenhaSeguranca;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcGerarTitulosDebitoCredito;
    private ContatoCheckBox chcGerarTitulosDebitoCreditoApuracao;
    private ContatoCheckBox chcInformarDadosReformaTributaria;
    private ContatoCheckBox chkAgruparMovimentosPIX;
    private ContatoCheckBox chkGerarMovimentosBancariosPIX;
    private ContatoLabel lblImagem;
    private ContatoRadioButton rdbImpressaoResumida;
    private ContatoTable tblAbastecimentoAfericao;
    private ContatoTable tblAnaliseFinanceira;
    private ContatoTable tblCondicoesPagamento;
    private ContatoTable tblGerenciamentoMaquinas;
    private ContatoTable tblGrupoAvaliacoesFinanceiras;
    private ContatoTable tblGrupoCancelamentos;
    private ContatoTable tblGrupoDescontos;
    private ContatoTable tblGrupoOpcoesAvancadas;
    private ContatoTable tblTiposPagamento;
    private ContatoTextField txtPathImagem;

    @Override
    public void newAction() throws ExceptionService {
        // Looks up the existing record by the logged-in company. Any hit blocks creation, which
        // keeps the one-record-per-company rule.
        Object o = getOpcoes();
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        } else {
            rdbImpressaoResumida.setSelected(true);
            chcBloquearSenhaSeguranca.setSelected(true);
            // Runs after the defaults are set, so the apuração checkbox starts enabled or disabled
            // to match the unchecked main checkbox.
            habilitarDesabilitarTituloApuracao();

            chcDestacarDesconto.setSelected(true);
            chcDestacarDespAcessoria.setSelected(true);
            chcInformarDadosReformaTributaria.setSelected(true);
        }
    }

    /**
     * Unique-result query filtered on "empresa". It returns null when the company has no options
     * yet, and newAction relies on that.
     */
    private Object getOpcoes() throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This test is not part of the else-if chain below. A click on the cancellation button
        // runs it, then still walks the remaining comparisons, none of which match.
        if (e.getSource().equals(btnPesquisarGrCancelamento)) {
            addGrCancelamentos();
        }
        if (e.getSource().equals(btnPesquisarGrupoAvaliacaoFinanceira)) {
            addGrAvaFinanceiras();
        } else if (e.getSource().equals(btnPesquisarGrDescontos)) {
            addGrDescontos();
        } else if (e.getSource().equals(btnPesquisarCondicaoPagamento)) {
            addCondicaoPagamento();
        } else if (e.getSource().equals(btnPesquisarGrOpAvancadas)) {
            addGrOpcoesAvancadasBomba();
        } else if (e.getSource().equals(btnAdiconarMaquinas)) {
            addMaquinas();
        } else if (e.getSource().equals(btnAddMeioPagamento)) {
            addRestricoesMeioPagamento();
        } else if (e.getSource().equals(btnAdiconarGrupoAfericao)) {
            addAdicionarGrupoAfericao();
        } else if (e.getSource().equals(chcGerarTitulosDebitoCredito)) {
            habilitarDesabilitarTituloApuracao();
        } else if (e.getSource().equals(chkGerarMovimentosBancariosPIX)) {
            habilitarAgruparMovimento();
        }
    }

    /**
     * Adds the picked groups to the cancellation table and skips any group that already has a row.
     * Picking the same group twice, or one already listed, leaves the table unchanged. The
     * duplicate check looks only at rows present before this call.
     */
    private void addGrCancelamentos() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoCanc> canc = tblGrupoCancelamentos.getObjects();
        for (Grupo grupo : grupos) {
            // Guava Objects.equal is null-safe. A row whose group is null never matches a picked
            // group.
            Optional<NFCeOpcoesGrupoCanc> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, t.getGrupoUsuarios());
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoCanc aux = new NFCeOpcoesGrupoCanc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoCancelamentos.addRow(aux);
            }
        }
    }

    private void addGrDescontos() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoDesc> canc = tblGrupoDescontos.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoDesc> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, t.getGrupoUsuarios());
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoDesc aux = new NFCeOpcoesGrupoDesc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoDescontos.addRow(aux);
            }
        }
    }

    /**
     * Only payment conditions whose tipoCondSaida is affirmative are accepted. Others are dropped
     * silently, with no message, even when not yet in the table.
     */
    private void addCondicaoPagamento() {
        List<CondicoesPagamento> condicoes = finderLista(DAOFactory.getInstance().getDAOCondicoesPagamento());
        List<NFCeOpcoesCondPagamento> canc = tblCondicoesPagamento.getObjects();
        for (CondicoesPagamento cond : condicoes) {
            Optional<NFCeOpcoesCondPagamento> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(cond, t.getCondicoesPagamento());
            }).findFirst();
            if ((!findFirst.isPresent()) && (ToolMethods.isAffirmative(cond.getTipoCondSaida()))) {
                NFCeOpcoesCondPagamento aux = new NFCeOpcoesCondPagamento();
                aux.setCondicoesPagamento(cond);
                tblCondicoesPagamento.addRow(aux);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the update timestamp along with the form, so a stale value is not carried into
        // the next record.
        dataAtualizacao = null;
    }

    private void addGrOpcoesAvancadasBomba() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoOpBomba> canc = tblGrupoOpcoesAvancadas.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoOpBomba> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, t.getGrupoUsuarios());
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoOpBomba aux = new NFCeOpcoesGrupoOpBomba();
                aux.setGrupoUsuarios(grupo);
                tblGrupoOpcoesAvancadas.addRow(aux);
            }
        }
    }

    /**
     * Adds one blank row per click, with no search and no duplicate check. The fields are filled
     * in the table itself.
     */
    private void addMaquinas() {
        NFCeGerenMaqAbastecimento vo = new NFCeGerenMaqAbastecimento();
        tblGerenciamentoMaquinas.addRow(vo);
    }

    private void addRestricoesMeioPagamento() {
        List<TipoPagamentoNFe> tipos = finderLista(DAOFactory.getInstance().getDAOTipoPagamentoNFe());
        List<NFCeOpcoesValidMeioPagamento> canc = tblAnaliseFinanceira.getObjects();
        for (TipoPagamentoNFe m : tipos) {
            Optional<NFCeOpcoesValidMeioPagamento> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(m, (t.getTipoPagamentoNFe()));
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesValidMeioPagamento aux = new NFCeOpcoesValidMeioPagamento();
                aux.setTipoPagamentoNFe(m);
                tblAnaliseFinanceira.addRow(aux);
            }
        }
    }

    private void addAdicionarGrupoAfericao() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoAfericaoAbast> canc = tblAbastecimentoAfericao.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoAfericaoAbast> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, (t.getGrupoUsuarios()));
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoAfericaoAbast aux = new NFCeOpcoesGrupoAfericaoAbast();
                aux.setGrupoUsuarios(grupo);
                tblAbastecimentoAfericao.addRow(aux);
            }
        }
    }

    /**
     * A null image clears the icon, so an empty logo shows nothing rather than keeping the
     * previous picture.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }
    }

    /**
     * Writes the logo currently held in memory, which may come from a loaded file, to a file the
     * user chooses. A cancelled chooser returns null and nothing is written.
     */
    private void salvarLogo() {
        if (logoNfce == null) {
            DialogsHelper.showError("Nenhuma imagem informada.");
            return;
        }
        try {
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);
            if (f != null) {
                FileOutputStream out = new FileOutputStream(f);
                out.write(logoNfce);
                out.flush();
                // The stream is closed only on the success path. If write throws, the catch block
                // runs without closing it.
                out.close();
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Imagem.");
        }
    }

    /**
     * Loads the chosen image file into logoNfce and shows its preview. The path text is set before
     * reading, so it stays filled even when the read fails.
     */
    private void findImagemLogo() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    // The buffer is sized from available() and filled by a single read() call. For
                    // a local file, available() normally reports the remaining length. For
                    // example, a 2048-byte file gives a 2048-byte array.
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    logoNfce = byteArray;
                    putImage(byteArray, lblImagem);
                }
            }
        } catch (IOException e) {
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void clearImagemLogo() {
        // An empty ImageIcon is used here instead of null. Both show no picture.
        lblImagem.setIcon(new ImageIcon());
        txtPathImagem.setText(null);
        logoNfce = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The notice is shown before the save runs, so it also appears when the save later fails.
        DialogsHelper.showInfo("Alterações neste recurso requerem que os usuários dos sistemas NFCe entrem novamente para que sejam sincronizados e as alterações aplicadas.");
        super.confirmAction();
    }

    private void addGrAvaFinanceiras() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoFinanc> canc = tblGrupoAvaliacoesFinanceiras.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoFinanc> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, (t.getGrupoUsuarios()));
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoFinanc aux = new NFCeOpcoesGrupoFinanc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoAvaliacoesFinanceiras.addRow(aux);
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * The apuração option only makes sense when debit/credit titles are generated. Disabling it
     * also unchecks it, so a hidden true value cannot be saved.
     */
    private void habilitarDesabilitarTituloApuracao() {
        if (chcGerarTitulosDebitoCredito.isSelected()) {
            chcGerarTitulosDebitoCreditoApuracao.setEnabled(true);
        } else {
            chcGerarTitulosDebitoCreditoApuracao.setEnabled(false);
            chcGerarTitulosDebitoCreditoApuracao.setSelected(false);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Rebuilds the enabled state of the dependent checkboxes from the loaded values, since
        // editing re-enables every field.
        habilitarDesabilitarTituloApuracao();
        habilitarAgruparMovimento();
    }

    /**
     * Adds the picked NF-e payment types that are not yet listed. Each new row copies its defaults
     * from the type.
     */
    private void findTipoPagamento() {
        List<TipoPagamentoNFe> tipos = finderLista(DAOFactory.getInstance().getDAOTipoPagamentoNFe());
        List<NFCeOpcoesTipoPagNFe> pags = tblTiposPagamento.getObjects();
        for (TipoPagamentoNFe tipo : tipos) {
            Optional<NFCeOpcoesTipoPagNFe> findFirst = pags.stream().filter((i) -> {
                return ToolMethods.isEquals(i.getTipoPagamentoNFe(), tipo);
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesTipoPagNFe g = new NFCeOpcoesTipoPagNFe();
                g.setTipoPagamentoNFe(tipo);
                // permitirTroco is the inverse of the type's naoPermitirTroco flag. An affirmative
                // value gives 0, and anything else, including null, gives 1.
                if (ToolMethods.isAffirmative(tipo.getNaoPermitirTroco())) {
                    g.setPermitirTroco((short) 0);

                } else {
                    g.setPermitirTroco((short) 1);
                }
                // The identification requirement is copied as-is from the type and can be edited
                // afterwards per row.
                g.setExigirIdentificacao(tipo.getObrigarIdentificacao());
                tblTiposPagamento.addRow(g);
            }
        }
    }

    /**
     * Unlike the apuração case, disabling the grouping checkbox keeps its checked state. A
     * previously checked value is still saved while PIX movements are off.
     */
    public void habilitarAgruparMovimento() {
        if (chkGerarMovimentosBancariosPIX.isSelected()) {
            chkAgruparMovimentosPIX.setEnabled(true);
        } else {
            chkAgruparMovimentosPIX.setEnabled(false);
        }
    }
}
