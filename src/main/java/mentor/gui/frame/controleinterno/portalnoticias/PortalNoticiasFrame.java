/*
 * Edit screen for news records, plus a sync that merges those records into an XML file kept on an
 * FTP server. The form methods copy fields between the Swing controls and a fresh
 * PortalNoticiasTouch held in currentObject, which isValidBeforeSave and exibirConteudo then read.
 * The sync downloads the remote XML to a temp file, parses it into a DTOTempPortalNoticiasTouch,
 * drops expired entries, merges in the records the service returns as not published, and uploads
 * the result under the same remote path and name. Each temp file is deleted whether its step
 * succeeds or fails.
 */
package mentor.gui.frame.controleinterno.portalnoticias;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.portalnoticiastouch.ServicePortalNoticiasTouchImpl;
import com.touchcomp.basementorservice.service.impl.servidorftp.ServiceServidorFTPImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.ftp.ToolFTP;
import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;
import com.touchcomp.basementortools.tools.jaxb.ToolJaxb;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.temp.portalnoticiastouch.DTOTempPortalNoticiasTouch;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import mentor.dao.impl.DaoPortalNoticiasTouch;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class PortalNoticiasFrame extends BasePanel implements OptionMenuClass {

    public PortalNoticiasFrame() {
        initComponents();
        // Publicado and Data Cadastro are never edited by hand: the flag comes only from loaded
        // records, and the date is set by newAction.
        chcPublicado.setReadOnly();
        txtDataCadastro.setReadOnly();
    }
    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every control as it was.
        PortalNoticiasTouch vo = (PortalNoticiasTouch) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataExpira.setCurrentDate(vo.getDataExpiracao());
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtResumo.setText(vo.getResumo());
            txtUrl.setText(vo.getUrl());
            chcPublicado.setSelectedFlag(vo.getPublicado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new object holding only what the screen shows, so any property of the
        // previous currentObject without a control here is not carried over.
        PortalNoticiasTouch vo = new PortalNoticiasTouch();
        vo.setDataExpiracao(txtDataExpira.getCurrentDate());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setResumo(txtResumo.getText());
        vo.setUrl(txtUrl.getText());
        vo.setPublicado(chcPublicado.isSelectedFlag());
        
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new DaoPortalNoticiasTouch();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks only what was last copied into it from the screen; it
        // returns false at the first failing field, so later fields are not checked.
        PortalNoticiasTouch vo = (PortalNoticiasTouch) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Campo Descricao e obrigatorio.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getResumo(), "Campo Resumo e obrigatorio.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getDataExpiracao(), "Campo Data em que expira é obrigatório.")) {
            return false;
        }
        return true;
    }
    
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the registration date gets a default; the other fields keep whatever the controls
        // held.
        txtDataCadastro.setCurrentDate(new Date());
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }
    

    @Override
    public List getOptions() {
        return ToolMethods.toList(
                new OptionMenu().setIdOption(1).setTexto("Sincronizar Noticias"),
                new OptionMenu().setIdOption(2).setTexto("Exibir Conteúdo")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // The ids match those built in getOptions; any other id does nothing.
        if (option.getIdOption() == 1) {
            sincronizarNoticias();
        }

    
        if (option.getIdOption() == 2) {
            exibirConteudo();
        }

    }
    
    private void sincronizarNoticias(){
        try {
            // Every registered FTP server is offered; cancelling the dialog returns null and ends
            // the sync before anything is downloaded.
            List<ServidorFTP> server = ((ServiceServidorFTPImpl) Context.get(ServiceServidorFTPImpl.class)).findAll();
            ServidorFTP sel = (ServidorFTP) DialogsHelper.showInputDialog("Selecione um servidor", null, server.toArray());
            if (sel == null) {
                return;
            }
            
            File arquivoConf = downloadArquivo(sel);
            // Starts from an empty configuration, so a remote file with no text is treated as
            // having no entries rather than as a parse error.
            DTOTempPortalNoticiasTouch configuracao = new DTOTempPortalNoticiasTouch();
            try {
                String data = ToolFile.getConteudoArquivo(arquivoConf);
                if (TMethods.isStrWithData(data)) {
                    configuracao = (DTOTempPortalNoticiasTouch) ToolJaxb.toObject(ToolFile.getConteudoArquivo(arquivoConf), DTOTempPortalNoticiasTouch.class);
                }
            } finally {
                // Runs even when parsing throws, so the downloaded copy never outlives this block;
                // the exception still reaches the outer catch.
                arquivoConf.delete();
            }
            // Expired entries are removed before local records are merged, so this filter applies
            // only to entries that were already in the remote file.
            removerNoticiasExpiradas(configuracao);
            adicionarNoticiasNaoPublicadas(configuracao);
            enviarNoticias(sel, configuracao);
            DialogsHelper.showInfo("Feito!");
        } catch (Exception ex) {
            // Any failure in download, parsing, merge or upload ends here with a log entry and an
            // error dialog, and the success message is skipped.
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError("Erro ao buscar os dados " + ex.getMessage());
        }
        
    }

    private File downloadArquivo(ServidorFTP server) throws IOException, ExceptionIO {
        // The caller owns the returned file and must delete it; on a failed download it is deleted
        // here and the exception is rethrown.
        File tmp = File.createTempFile("portal_noticias", ".xml");
        try {
            // The file is looked up as portal_noticias.xml in /mentor/portal_noticias/ under the
            // server's base FTP path, the same place enviarNoticias writes to.
            ToolFTP.getFileFTP(server.getEndereco(), server.getCaminhoBaseFtp(), "/mentor/portal_noticias/", "portal_noticias.xml", tmp, server.getUsuario(), server.getSenha());
        } catch (Exception e) {
            tmp.delete();
            throw e;
        }
        return tmp;
    }

    private void adicionarNoticiasNaoPublicadas(DTOTempPortalNoticiasTouch configuracao) {
        ServicePortalNoticiasTouchImpl service = getBean(ServicePortalNoticiasTouchImpl.class);
        // Merges each record from getNaoPublicadas into the configuration by identificador.
        // Example: remote entries 5 and 7, local records 7 and 9, give entry 7 updated in place, 9
        // appended, and 5 kept unchanged.
        List<PortalNoticiasTouch> nots = service.getNaoPublicadas();
        for (PortalNoticiasTouch not : nots) {
            // Only the first entry with an equal identificador is updated; further duplicates in
            // the file are left as they are.
            Optional<DTOTempPortalNoticiasTouch.DTONoticia> found = configuracao.getNoticias().stream().filter(i -> ToolMethods.isEquals(i.getNoticia().getIdentificador(), not.getIdentificador())).findFirst();
            DTOTempPortalNoticiasTouch.DTONoticia d;
            if (!found.isPresent()) {
                d = new DTOTempPortalNoticiasTouch.DTONoticia();
                // A new entry needs its info object before the setters below can fill it.
                d.setNoticia(new DTOTempPortalNoticiasTouch.DTONoticiaInfo());
                configuracao.getNoticias().add(d);
            } else {
                d = found.get();
            }
            // Every field is overwritten from the local record, so the file always takes the local
            // values for a matched id. The publicado flag is not written to the file and is not
            // changed on the local record.
            d.getNoticia().setDataCadastro(not.getDataCadastro());
            d.getNoticia().setDataExpiracao(not.getDataExpiracao());
            d.getNoticia().setDescricao(not.getDescricao());
            d.getNoticia().setIdentificador(not.getIdentificador());
            // The summary is stored hex-encoded in the file, unlike the other text fields.
            d.getNoticia().setResumo(ToolHexString.encodeToHex(not.getResumo()));
            d.getNoticia().setUrl(not.getUrl());
        }
    }

    private void removerNoticiasExpiradas(DTOTempPortalNoticiasTouch configuracao) {
        // Entries with no expiration date are kept. The comparison is strict and uses the current
        // time, so an entry expiring at 10:00 is dropped by a sync run at 10:01 and kept by one
        // run at 09:59.
        configuracao.getNoticias().removeIf(i -> i.getNoticia().getDataExpiracao() != null && i.getNoticia().getDataExpiracao().before(new Date()));
    }

    private void enviarNoticias(ServidorFTP sel, DTOTempPortalNoticiasTouch configuracao) throws ExceptionJaxb, ExceptionIO {
        // The temp file is deleted in the finally block whether serialization or upload succeeds
        // or fails.
        File arquivoConf = ToolFile.createTempFile("portal_noticias", ".xml");
        try {
            // getBytes() without a charset encodes the XML with the platform's default charset.
            ToolFile.writeBytesOnFile(arquivoConf, ToolJaxb.toXMl(configuracao, new ToolJaxb.Params().setFormatXML(true)).getBytes());
            System.out.println(arquivoConf);
            // Uploads to the same directory and file name that downloadArquivo reads, so the next
            // sync starts from this result.
            ToolFTP.useFTP(sel.getEndereco(), sel.getCaminhoBaseFtp(), "/mentor/portal_noticias/", "portal_noticias.xml", arquivoConf, sel.getUsuario(), sel.getSenha());
        } finally {
            arquivoConf.delete();
        }
    }

    private void exibirConteudo() {
        // Shows what currentObject holds, not the unsaved text in the Resumo area; with no current
        // object nothing opens.
        PortalNoticiasTouch vo = (PortalNoticiasTouch) currentObject;
        if (vo == null) {
            return;
        }

        // The summary is rendered as HTML in a read-only pane, so markup inside it is displayed
        // rather than shown as text.
        JEditorPane edit1 = new JEditorPane("text/html", vo.getResumo());
        edit1.setEditable(false);

        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(edit1);
        cd.setLocationRelativeTo(null);
        cd.setSize(1074, 780);
        cd.setVisible(true);

    }
    
    private void initComponents() {

        txtDataCadastro = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtResumo = new ContatoTextArea();
        txtDescricao = new ContatoTextField();
        txtUrl = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataExpira = new ContatoDateTimeTextField();
        chcPublicado = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Row 1 holds the input row: Identificador at column 0, Expira em at 1, Data Cadastro at 2
        // and the Publicado check box at 3.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // This label, like Expira em and Data Cadastro, keeps the default relative grid position,
        // so its place depends on the order of the add calls; moving those calls moves the labels.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("URL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Resumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtResumo.setColumns(20);
        txtResumo.setRows(5);
        jScrollPane1.setViewportView(txtResumo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // The summary area spans all 11 columns and is the only component with a weight, so it
        // takes the extra width and height when the panel grows.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Descrição and URL also span 11 columns so they line up with the summary area below them.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        txtUrl.setText("contatoTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtUrl, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Expira em");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataExpira, gridBagConstraints);

        chcPublicado.setText("Publicado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        add(chcPublicado, gridBagConstraints);
    }

    private ContatoCheckBox chcPublicado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private JScrollPane jScrollPane1;
    private ContatoDateTimeTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataExpira;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    /**
     * Holds the HTML that exibirConteudo renders and that the sync hex-encodes before upload.
     */
    private ContatoTextArea txtResumo;
    private ContatoTextField txtUrl;

}
