/*
 * Login helpers that query the database over plain JDBC. They check a login and password against
 * active users and list active companies. They also check which companies a user is linked to and
 * work out the entity classes a user's group may load. Each method that runs SQL opens its own
 * connection through getConnection and closes it in a finally block. getVoClasses reads the
 * group's class list, and buildVoClasses merges it with a fixed base set, the group's
 * grupo_usuario_class rows and some dependent classes. getMaster only builds an in-memory Usuario.
 */
package mentor.service.impl.loginotimizado;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;
import com.touchcomp.basementor.model.vo.Login;
import com.touchcomp.basementor.model.vo.MentorTask;
import com.touchcomp.basementor.model.vo.MentorTaskParameter;
import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioBasico;
import com.touchcomp.basementorservice.helpers.impl.usuariobasico.HelperUsuarioBasico;
import com.touchcomp.basementorspringcontext.ToolDynamicClassSessionFactory;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.properties.LocalProperties;

public class ServiceLoginOtimizado {

    /**
     * Returns a map holding ID_USUARIO and ID_USUARIO_BASICO for the first active user row whose
     * stored password passes HelperUsuarioBasico.validadePassword. Returns null when the login is
     * unknown or no row matches.
     */
    public static HashMap getUsuario(String login, String senha) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;
        try {
            con = getConnection();
            // Only the login is bound into the query; the password is never sent in SQL and is
            // checked in Java against each returned SENHA.
            PreparedStatement statement = con.prepareStatement(
                    "select U.ID_USUARIO as ID_USUARIO, UB.ID_USUARIO_BASICO as ID_USUARIO_BASICO, L.SENHA as SENHA\n"
                            + "from LOGIN L\n"
                            + "inner join USUARIO_BASICO UB on UB.ID_USUARIO_BASICO = L.ID_USUARIO_BASICO\n"
                            + "inner join USUARIO U on U.ID_USUARIO_BASICO = L.ID_USUARIO_BASICO\n"
                            + "where L.LOGIN = ? and\n"
                            + "      U.ATIVO = 1   "
            );
            statement.setString(1, login);
            resultSet = statement.executeQuery();
            // A login can join to several rows; they are checked in result order, and the first
            // match wins.
            while (resultSet.next()) {
                Long idUsuario = resultSet.getLong("ID_USUARIO");
                Long idUsuarioBasico = resultSet.getLong("ID_USUARIO_BASICO");
                String senhaUsu = resultSet.getString("SENHA");

                if (HelperUsuarioBasico.validadePassword(senha, senhaUsu)) {
                    HashMap h = new HashMap();
                    h.put("ID_USUARIO", idUsuario);
                    h.put("ID_USUARIO_BASICO", idUsuarioBasico);
                    return h;
                }

            }
            return null;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Lists companies whose pessoa and empresa_dados are both active. The SQL orders by nome, but
     * the list is then re-sorted by toString. For example, nome "Alfa" with fantasia "Zeta" ends
     * up after "Beta" with no fantasia.
     */
    public static List<LoginOtimizadoEmpresa> getEmpresas() throws Exception {
        Connection con = null;
        ResultSet resultSet = null;
        try {
            con = getConnection();
            Statement statement = con.createStatement();
            resultSet = statement.executeQuery(
                    "SELECT e.id_emp        AS ID_EMPRESA,"
                    + "           p.nome          AS NOME,"
                    + "           p.nome_fantasia AS NOME_FANTASIA"
                    + " FROM EMPRESA e"
                    + " INNER JOIN EMPRESA_DADOS d ON d.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS"
                    + " INNER JOIN PESSOA        p ON p.ID_PESSOA        = e.ID_PESSOA"
                    + " WHERE p.ativo = 1 AND"
                    + "   d.ativo = 1"
                    + " ORDER BY p.nome"
            );
            List<LoginOtimizadoEmpresa> aux = new LinkedList<>();
            while (resultSet.next()) {
                Long identificador = resultSet.getLong("ID_EMPRESA");
                String nome = resultSet.getString("NOME");
                String nomeFantasia = resultSet.getString("NOME_FANTASIA");
                aux.add(new LoginOtimizadoEmpresa(identificador, nome, nomeFantasia));
            }
            Collections.sort(aux, new Comparator<LoginOtimizadoEmpresa>() {
                @Override
                public int compare(LoginOtimizadoEmpresa o1, LoginOtimizadoEmpresa o2) {
                    return o1.toString().compareTo(o2.toString());
                }
            });
            return aux;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Each call opens a new connection to the URL from CoreURLDatabaseUtil, which the caller must
     * close.
     */
    private static Connection getConnection() throws Exception {
        // Firebird JDBC driver; credentials come from the local properties
        Class.forName("org.firebirdsql.jdbc.FBDriver");
        String pass = LocalProperties.getInstance().getDBPass("masterkey");
        String user = LocalProperties.getInstance().getDBUser("SYSDBA");

        return DriverManager.getConnection(CoreURLDatabaseUtil.getURL(), user, pass);
    }

    /**
     * Returns null when the user has no group row. A row appears only if the user's group also has
     * a grupo_usuario_configuracoes entry.
     */
    public static Class[] getVoClasses(Long idUsuario) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;
        try {
            con = getConnection();
            // "first 1" limits the result to one row, so the loop below keeps that single row's
            // values.
            PreparedStatement statement = con.prepareStatement(
                    "select first 1 g.vo_classes as VO_CLASSES,\n"
                            + "ue.id_grupo  as ID_GRUPO\n"
                            + " from usuario u\n"
                            + "inner join usuario_basico ub on u.id_usuario_basico = ub.id_usuario_basico\n"
                            + "inner join usuario_empresa ue on ue.id_usuario_basico = ub.id_usuario_basico\n"
                            + "inner join grupo g on g.id_grupo = ue.id_grupo\n"
                            + "inner join grupo_usuario_configuracoes gc on gc.id_grupo = g.id_grupo\n"
                            + "where u.id_usuario = ?"
            );
            statement.setLong(1, idUsuario);
            resultSet = statement.executeQuery();
            String voClasses = null;
            Integer idGrupo = null;
            while (resultSet.next()) {
                voClasses = resultSet.getString("VO_CLASSES");
                // getInt gives 0 for a NULL id_grupo, so idGrupo is set whenever a row exists.
                idGrupo   = resultSet.getInt("ID_GRUPO");
            }
            return buildVoClasses(voClasses, idGrupo);
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Returns null for a null class list before anything else is loaded, so such a user gets null
     * rather than the base set. Otherwise results go into a set, which collapses duplicates and
     * leaves the array in unspecified order.
     */
    private static Class[] buildVoClasses(String voClasses, Integer idGrupo) throws ClassNotFoundException {
        if (voClasses == null) {
            return null;
        }
        // Class names are separated by ";", and StringTokenizer skips empty tokens. For example,
        // "a.B;;c.D" yields the two names a.B and c.D.
        StringTokenizer sk = new StringTokenizer(voClasses, ";");
        Set<Class> temp = new HashSet<>();
        // The base classes go through getAnnotatedClassFrom and are included for every group.
        temp.addAll(Arrays.asList(ToolDynamicClassSessionFactory.getAnnotatedClassFrom(new Class[]{
                SerialSistema.class,
                ConfigLogUsuarios.class,
                Usuario.class,
                SearchClass.class,
                NodoUsuario.class,
                MentorTask.class,
                MentorTaskParameter.class,
                SearchClassUserPref.class,
                UnidadeFederativaOrigDest.class,
                OpcoesPesquisa.class
        })));
        // Adds the classes listed for the group in grupo_usuario_class.
        temp.addAll(getClassesMapeadasViaBanco(idGrupo));
        while (sk.hasMoreTokens()) {
            String token = sk.nextToken();
            try {
                // A name that cannot be loaded prints its stack trace and is skipped; the
                // remaining names are still processed.
                Class cl = Class.forName(token);
                temp.add(cl);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // These checks run after the group classes and tokens are added, so they react to the
        // full set.
        if (temp.contains(TabelaPrecoBaseProduto.class)) {
            // Loading the base price table also brings in its change log class.
            temp.add(LogAlteracaoTabPrecoBase.class);
        }
        if (temp.contains(NotaFiscalTerceiros.class)) {
            // Third-party invoices bring in both supplier mapping classes.
            temp.add(DeParaFornecedor.class);
            temp.add(DeParaFornecedorItem.class);
        }
        return temp.toArray(new Class[]{});
    }

    /**
     * Builds an unsaved Usuario with a UsuarioBasico, a Login holding the given credentials and a
     * Pessoa named "Master". Nothing is read from or written to the database.
     */
    public static Usuario getMaster(String login, String password) {
        Usuario user = new Usuario();
        UsuarioBasico ub = new UsuarioBasico();
        user.setUsuarioBasico(ub);
        Login l = new Login();
        l.setLogin(login);
        l.setSenha(password);
        user.getUsuarioBasico().setLogin(l);
        Pessoa p = new Pessoa();
        p.setNome("Master");
        p.setNomeFantasia("Master");
        p.setPessoaContato("Master");
        user.getUsuarioBasico().setPessoa(p);
        Date datain = new Date();
        Date dataFim = new Date();
        System.out.println((dataFim.getTime() - datain.getTime()));
        return user;
    }

    /**
     * Loads the class names linked to the group. A class name that fails to load is logged and
     * skipped; any other failure is logged and returns the classes gathered so far.
     */
    private static Collection<? extends Class> getClassesMapeadasViaBanco(Integer idGrupo) {
        List<Class> temp = new ArrayList<>();
        Connection con = null;
        ResultSet resultSet = null;
        try {
            con = getConnection();
            PreparedStatement statement = con.prepareStatement(
                    "select g.path_class as VO_CLASSES \n"
                            + " from grupo_usuario_class g \n"
                            + " where g.id_grupo = ?"
            );
            // Binds the group id from getVoClasses, which is always set when that method gets this
            // far.
            statement.setLong(1, idGrupo);
            resultSet = statement.executeQuery();
            String voClasses = null;
            while (resultSet.next()) {
                // Each row holds one fully qualified class name.
                voClasses = resultSet.getString("VO_CLASSES");
                try {
                    Class c = Class.forName(voClasses);
                    temp.add(c);
                } catch (Exception ex) {
                    Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // The normal path returns here. The return below the finally block is reached only
            // after an outer exception has been logged.
            return temp;
        } catch (Exception ex) {
            Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex) {
                    Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException ex) {
                    Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return temp;
    }

    /**
     * Company choice offered at login. Equality and hash code use only identificador, so two
     * entries with the same id are equal whatever their names.
     */
    public static class LoginOtimizadoEmpresa {

        private Long identificador;
        private String nome;
        private String nomeFantasia;

        public LoginOtimizadoEmpresa(Long identificador, String nome, String nomeFantasia) {
            this.identificador = identificador;
            this.nome = nome;
            this.nomeFantasia = nomeFantasia;
        }

        public Long getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Long identificador) {
            this.identificador = identificador;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public String getNomeFantasia() {
            return nomeFantasia;
        }

        public void setNomeFantasia(String nomeFantasia) {
            this.nomeFantasia = nomeFantasia;
        }

        @Override
        public String toString() {
            // Prefers the trade name when it is not blank; otherwise it falls back to nome. This
            // is the text used by getEmpresas for sorting.
            if (getNomeFantasia() != null && getNomeFantasia().trim().length() > 0) {
                return ToolBaseMethodsVO.toString("{0}", new Object[]{getNomeFantasia()});
            }
            return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LoginOtimizadoEmpresa)) {
                return false;
            }
            return ((LoginOtimizadoEmpresa) other).getIdentificador().equals
                    (this.getIdentificador());

        }

        @Override
        public int hashCode() {
            return ToolBaseMethodsVO.hashCode(getIdentificador());
        }
    }

    /**
     * True when the company's id is among the user's active usuario_empresa ids. The comparison
     * uses intValue, so only the low 32 bits of the Long id are compared. For example, empresa id
     * 5L matches the Integer 5 read from the database.
     */
    public static boolean validarEmpresa(LoginOtimizadoEmpresa empresa, Long idUsuarioBasico) throws Exception {

        List<Integer> lista = null;

        lista = getEmpresasUsuario(idUsuarioBasico);

        for (Integer i : lista) {
            if (i.equals(empresa.getIdentificador().intValue())) {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the ids of the active company links for the user, or an empty list when there are
     * none. The user id is bound through intValue.
     */
    public static List<Integer> getEmpresasUsuario(Long idUsuarioBasico) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;
        try {
            con = getConnection();
            PreparedStatement statement = con.prepareStatement(
                    "select u.id_empresa as ID_EMPRESA from usuario_empresa u where u.id_usuario_basico = ? and u.ativo = 1"
            );
            statement.setInt(1, idUsuarioBasico.intValue());
            resultSet = statement.executeQuery();
            List<Integer> aux = new ArrayList<>();
            while (resultSet.next()) {
                // getInt yields 0 if id_empresa is NULL.
                Integer n = resultSet.getInt("ID_EMPRESA");
                aux.add(n);

            }

            return aux;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

}
