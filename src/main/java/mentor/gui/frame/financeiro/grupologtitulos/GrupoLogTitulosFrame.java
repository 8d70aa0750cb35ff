/*
 * Records a change to a title. The user picks the title, the kind of change and a reason, and
 * types the new due date, new value or new collection wallet. afterShow fills the kind combo.
 * screenToCurrentObject builds a fresh LogTitulos from the screen, holding a snapshot of the
 * title's current data beside the new values. isValidBeforeSave and confirmAction both read the
 * currentObject it sets. isValidBeforeSave requires the one new field that matches the change code
 * ("00" due date, "01" value, "02" wallet). confirmAction copies that new field onto the title and
 * sends the log to the title service, whose result becomes the new currentObject.
 */
package mentor.gui.frame.financeiro.grupologtitulos;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextComponent;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Screen of the change logs of titles: the title, the kind of change and its reason; the collection
 * center opens it on a title.
 */
public class GrupoLogTitulosFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private SearchEntityFrame pnlTitulo;
    private MentorComboBox cmbTipoAlteracao;
    private ContatoTextComponent txtMotivo;
    private ContatoDateTextField txtDataVencimentoNovo;
    private ContatoDoubleTextField txtValorNovo;
    private SearchEntityFrame pnlCarteiraCobrancaNovo;

    /**
     * Fields are stacked in a single column in the order they are added, each label above its
     * field.
     */
    public GrupoLogTitulosFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        txtDataCadastro = new DataCadastroTextField();
        adicionar("Data Cadastro", txtDataCadastro);
        pnlTitulo = new SearchEntityFrame();
        pnlTitulo.setBaseDAO(CoreDAOFactory.getInstance().getDAOTitulo());
        pnlTitulo.getTxtCustom().setText("Título");
        // The search panels pass a null label because their caption is set through getTxtCustom.
        adicionar(null, pnlTitulo);
        cmbTipoAlteracao = new MentorComboBox();
        cmbTipoAlteracao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoAlteracaoTitulo());
        adicionar("Tipo de Alteração", cmbTipoAlteracao);
        txtDataVencimentoNovo = new ContatoDateTextField();
        adicionar("Data de Vencimento Novo", txtDataVencimentoNovo);
        txtValorNovo = new ContatoDoubleTextField();
        adicionar("Valor do Título Novo", txtValorNovo);
        pnlCarteiraCobrancaNovo = new SearchEntityFrame();
        pnlCarteiraCobrancaNovo.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaNovo.getTxtCustom().setText("Carteira de Cobrança Novo");
        adicionar(null, pnlCarteiraCobrancaNovo);
        txtMotivo = new ContatoTextComponent();
        adicionar("Motivo", txtMotivo);
    }

    /**
     * gridx is fixed at 0 and gridy keeps its RELATIVE default, so each added component goes just
     * below the previous one in that column. Reusing g for both the label and the field is fine,
     * because GridBagLayout keeps its own copy of the constraints at each add.
     */
    private void adicionar(String rotulo, Component campo) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        if (rotulo != null) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulo);
            add(lbl, g);
        }
        add(campo, g);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // updateComboBox loads the kinds through the DAO. Selecting index -1 leaves no kind
            // chosen, so the user must pick one, and isValidBeforeSave rejects the form otherwise.
            // Any failure here is turned into a FrameDependenceException carrying the support
            // message.
            cmbTipoAlteracao.updateComboBox();
            cmbTipoAlteracao.setSelectedIndex(-1);
        } catch (Exception e) {
            throw new FrameDependenceException("Nenhum Tipo de Alteração encontrado. Entre em contato com o suporte técnico!");
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep whatever they already show.
        if (currentObject != null) {
            LogTitulos vo = (LogTitulos) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlTitulo.setAndShowCurrentObject(vo.getTitulo());
            cmbTipoAlteracao.setSelectedItem(vo.getTipoAlteracaoTitulo());
            txtMotivo.setText(vo.getMotivo());
            // The three new-value fields are only filled when the log has an item. Otherwise they
            // keep their previous contents.
            if (vo.getItemLogDadosTitulo() != null) {
                txtDataVencimentoNovo.setCurrentDate(vo.getItemLogDadosTitulo().getDataVencimentoNovo());
                txtValorNovo.setDouble(vo.getItemLogDadosTitulo().getValorNovo());
                pnlCarteiraCobrancaNovo.setAndShowCurrentObject(vo.getItemLogDadosTitulo().getCarteiraCobrancaNovo());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than updating the existing currentObject, so
        // anything held only in the previous object and not on screen is not carried over.
        LogTitulos vo = new LogTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Company and user come from the session, not from the screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setTitulo((Titulo) pnlTitulo.getCurrentObject());
        vo.setTipoAlteracaoTitulo((TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem());
        vo.setMotivo(txtMotivo.getText());
        Titulo titulo = vo.getTitulo();
        // With no title, no item is built. isValidBeforeSave returns on the missing title before
        // it reads the item, so a null item is never dereferenced there.
        if (titulo != null) {
            // the copy of the title's data that the log screen shows
            ItemLogDadosTitulo i = new ItemLogDadosTitulo();
            i.setLogTitulos(vo);
            // The title's identifier is stored as the title number of the snapshot.
            i.setNumeroTitulo(titulo.getIdentificador());
            i.setPessoa(titulo.getPessoa());
            i.setPagRec(titulo.getPagRec());
            i.setProvisao(titulo.getProvisao());
            i.setDataEmissao(titulo.getDataEmissao());
            i.setDataVencimento(titulo.getDataVencimento());
            i.setCarteiraCobranca(titulo.getCarteiraCobranca());
            i.setValor(titulo.getValor());
            i.setObservacao(titulo.getObservacao());
            // All three new values are read whatever the change kind. Only the one matching the
            // code is checked and applied later.
            i.setDataVencimentoNovo(txtDataVencimentoNovo.getCurrentDate());
            i.setValorNovo(txtValorNovo.getDouble());
            i.setCarteiraCobrancaNovo((CarteiraCobranca) pnlCarteiraCobrancaNovo.getCurrentObject());
            vo.setItemLogDadosTitulo(i);
        }
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // the change of each kind, as the title's own log screen makes it, once the checks passed
        LogTitulos vo = (LogTitulos) currentObject;
        ItemLogDadosTitulo i = vo.getItemLogDadosTitulo();
        // A missing kind gives a null code, so none of the branches changes the title. For
        // example, code "01" with a new value of 150.0 sets the title's value to 150.0 and leaves
        // its due date and wallet unchanged.
        String codigo = vo.getTipoAlteracaoTitulo() != null ? vo.getTipoAlteracaoTitulo().getCodigo() : null;
        if ("00".equals(codigo)) {
            vo.getTitulo().setDataVencimento(i.getDataVencimentoNovo());
        } else if ("01".equals(codigo)) {
            vo.getTitulo().setValor(i.getValorNovo());
        } else if ("02".equals(codigo)) {
            vo.getTitulo().setCarteiraCobranca(i.getCarteiraCobrancaNovo());
        }
        CoreRequestContext r = new CoreRequestContext();
        // The whole log, with the title already updated and the snapshot attached, goes to the
        // service under the "logTitulos" attribute. The object the service returns replaces
        // currentObject.
        r.setAttribute("logTitulos", currentObject);
        currentObject = CoreServiceFactory.getServiceTitulo().execute(r, "salvarLogTitulos");
    }

    @Override
    public boolean isValidBeforeSave() {
        LogTitulos vo = (LogTitulos) currentObject;
        // Checks run in order (title, kind, then the field the code requires), and the first
        // failure shows its message and returns false.
        if (vo.getTitulo() == null) {
            DialogsHelper.showError("Informe o Título a ser alterado!");
            return false;
        }
        if (vo.getTipoAlteracaoTitulo() == null) {
            DialogsHelper.showError("Informe  o Tipo de Alteração a ser realizada!");
            return false;
        }
        String codigo = vo.getTipoAlteracaoTitulo().getCodigo();
        ItemLogDadosTitulo i = vo.getItemLogDadosTitulo();
        if ("00".equals(codigo) && i.getDataVencimentoNovo() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento Novo!");
            return false;
        }
        // A zero value is rejected as well as a missing one, so 0.0 fails just like null. Codes
        // other than "00", "01" and "02" require no new field.
        if ("01".equals(codigo) && (i.getValorNovo() == null || i.getValorNovo() == 0.0)) {
            DialogsHelper.showError("Informe o Valor do Título Novo!");
            return false;
        }
        if ("02".equals(codigo) && i.getCarteiraCobrancaNovo() == null) {
            DialogsHelper.showError("Informe a Carteira de Cobrança Novo!");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Load and save operations of this screen go through the LogTitulos DAO.
        return CoreDAOFactory.getInstance().getDAOLogTitulos();
    }

    /**
     * Takes the title a new log is made for.
     */
    public void carregarDadosNewLogCentralCobranca(Titulo titulo) throws FrameDependenceException {
        // Only the title panel is filled. The kind, reason and new values are left to the user.
        if (titulo == null) {
            throw new FrameDependenceException("Informe o título.");
        }
        pnlTitulo.setAndShowCurrentObject(titulo);
    }
}
