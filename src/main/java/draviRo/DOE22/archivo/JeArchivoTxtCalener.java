package draviRo.DOE22.archivo;

import draviRo.archivo.JeArchivoTxt;

import java.io.IOException;
import java.util.ArrayList;

/** Clase que gestiona un archivo de texto de la aplicaci&oacute;n Calener
 */
public class JeArchivoTxtCalener {

    /// Listado de comandos
    protected ArrayList<JeCommandTxtCalener> commands;
    
    /** Constructor
     */
    public JeArchivoTxtCalener() {
        // Commands keep file order, and every lookup walks this list from the start.
        commands = new ArrayList<JeCommandTxtCalener>();
    }

    /** A&ntilde;ade un comando al archivo
     */
    public void add(JeCommandTxtCalener comp) {
        commands.add(comp);
    }

    /** Obtiene el comando i-&eacute;simo
     */
    public JeCommandTxtCalener getCommand(int i) {
        assert (i > -1 && i < commands.size());
        return commands.get(i);
    }

    /** Obtiene el comando con el tipo y nombre especificados
     */
    public JeCommandTxtCalener getCommand(String tipoCommand, String nombreCommand) {
        for (int i = 0; i < commands.size(); i++) {
            JeCommandTxtCalener componente = commands.get(i);
            // Both type and name must match exactly, with case, and the first match wins, so a
            // repeated type/name pair hides the later ones.
            if (componente.getCommand().equals(tipoCommand)
                    && componente.getUname().equals(nombreCommand)) {
                return componente;
            }
        }
        // Null when nothing matches, so callers such as main must check before use.
        return null;
    }

    /** Obtiene el comando con el tipo y el &iacute;ndice (0 para el primero) especificados
     */
    public JeCommandTxtCalener getCommand(String tipoCommand, int ind) {
        int j = -1;
        for (int i = 0; i < commands.size(); i++) {
            JeCommandTxtCalener componente = commands.get(i);
            if (componente.getCommand().equals(tipoCommand)) {
                j++;
            }
            // j counts only commands of the requested type, so for ind 1 this returns the second
            // command of that type; a negative ind never matches and gives null.
            if (j == ind) {
                return componente;
            }
        }
        return null;
    }

    /** Obtiene el n&uacute;mero de comandos del archivo.
     */
    public int getNumCommand() {
        return commands.size();
    }
    
    /** Obtiene el n&uacute;mero de comandos del tipo especificado existentes en el archivo
     */
    public int getNumCommand(String command) {
        int n = 0;
        for (int i = 0; i < commands.size(); i++) {
            if (commands.get(i).getCommand().equals(command)) {
                n++;
            }
        }
        return n;
    }

    /** Carga un archivo de texto de Calener
     */
    public void cargar(String arch) throws IOException {
        // Each call appends to the existing list, so loading two files into one instance merges
        // their commands.
        JeArchivoTxt archivo = new JeArchivoTxt(arch);

        archivo.cargarTxt();

        // Lecturas de los comandos
        int i = 0;
        while (i < archivo.getNumeroLineas()) {
            String campos[];
            //Lectura del nombre del comando
            campos = archivo.getLinea(i).split(" ", 2);
            JeCommandTxtCalener comm;
            commands.add(comm = new JeCommandTxtCalener(campos[0].trim(), campos[1].trim()));
            // Lectura de las keywords del comando
            // Primera keyword
            i++;
            // The line right after the header must hold "name: value" with a colon, or campos[1]
            // throws; only the first colon splits name from value.
            campos = archivo.getLinea(i).split(":", 2);
            comm.addKeyword(new JeKeywordTxtCalenerTipo1(comm, campos[0].trim(), campos[1].trim()));
            // Resto de keywords del comando El fin del comando se indica con una linea en blanco
            boolean avanzar = true;
            while (avanzar) {
                i++;
                if (i < archivo.getNumeroLineas()) {
                    // A blank line or the end of the file closes the current command.
                    if (!archivo.getLinea(i).trim().equals("")) {
                        if (archivo.getLinea(i).contains("=")) {
                            // Only the first "=" splits name from value; the value keeps any later "=".
                            campos = archivo.getLinea(i).split("=", 2);
                            comm.addKeyword(new JeKeywordTxtCalenerTipo1(comm, campos[0].trim(), campos[1].trim()));
                        } else {
                            // Lines without "=" are "name type [value]"; with no value the keyword
                            // gets a single space, e.g. "AREA REAL" gives valor " ".
                            campos = archivo.getLinea(i).trim().split(" ", 2);
                            String nombre = campos[0].trim();
                            campos = campos[1].trim().split(" ", 2);
                            String tipo = campos[0].trim();
                            String valor;
                            if (campos.length < 2) valor = new String(" ");
                            else valor = campos[1].trim();
                            comm.addKeyword(new JeKeywordTxtCalenerTipo2(comm, nombre, tipo, valor));
                        }
                    } else {
                        avanzar = false;
                    }
                } else {
                    avanzar = false;
                }
            }
                
            // Se saltan las líneas en blanco hasta el siguiente comando
            avanzar = true;
            // Moves i to the next non-blank line or past the end, so the outer loop starts on a
            // command header.
            while (avanzar && i < archivo.getNumeroLineas()) {
                i++;
                if (i < archivo.getNumeroLineas() && !archivo.getLinea(i).trim().equals("")) {
                    avanzar = false;
                }
            }
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            String nombre = "INP/Ejemplo_Oficinas - usu.txt";
            JeArchivoTxtCalener archivo = new JeArchivoTxtCalener();
            archivo.cargar(nombre);
      
            JeCommandTxtCalener c = archivo.getCommand("COMPLIANCE","Datos generales");
            for (int i=0;i<c.getNKeywords();i++) {
                JeKeywordTxtCalener k = c.getKeyword(i);
                System.out.println(k.getNombre()+" = "+k.getValor());
            }
        } catch(Exception E) {
            E.printStackTrace();
        }
    }
    
}
