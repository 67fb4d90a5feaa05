package draviRo.DOE22.archivo;

import draviRo.archivo.JeArchivoTxt;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One command of an INP file: "name = TYPE", its keywords, and a closing "..".
 */
public class JeCommandInp implements JeComponenteInp {
    
    // Atributos protegidos
    protected JeArchivoInp inp;
    
    String command;
    String Uname;
    
    ArrayList<JeKeywordInp> keywords =  new ArrayList<JeKeywordInp>();

    /** Obtiene el nombre del objeto del comando
     */
    public String getUname() {
        return Uname;
    }

    /** Obtiene el tipo de comando
     */
    public String getCommand() {
        return command;
    }

    /** Establece el nombre del objeto del comando
     */
    public void setUname(String Uname) {
        this.Uname = Uname;
    }

    /** Establece el tipo de comando
     */
    public void setCommand(String command) {
        this.command = command;
    }
    
    /** Obtiene la keyword indicada en el comando
     */
    public JeKeywordInp getKeyword(int indice) {
        return this.keywords.get(indice);
    }
    
    /** Obtiene la keyword indicada por el nombre en el comando
     */
    public JeKeywordInp getKeyword(String nombreKeyword) {
        for (int i=0;i<this.keywords.size();i++) {
            if (this.getKeyword(i).getNombre().equals(nombreKeyword)) return this.getKeyword(i);
        }
        return null;
    }
    

    /**
     * @param archivo Archivo Inp al que pertenece el comando
     * @param com Nombre del comando
     * @param nombre Nombre del objeto del comando
     */
    public JeCommandInp(JeArchivoInp archivo, String com, String nombre) {
        inp = archivo;
        command = new String(com);
        Uname = new String(nombre);
    }
    
    /** Lee todas las keywords de un Comando pertenecientes al inp
     * 
     * @param campos Campos le&iacute;dos del archivo inp
     * @param inicio Posici&oacute;n del campo en la que empiezan las keywords
     * @throws java.io.IOException Instancia IOException para el tratamiento de lecturas de archivos inp
     * @return Posici&oacute;n del campo en la que terminan las keywords
     */    
    public int leerKeywords(ArrayList<String> campos, int inicio) throws java.io.IOException {
        boolean separadorKeywordIgual = true;
        // i points at a keyword name; each pass consumes the name, an optional "=" and one value.
        for (int i=inicio;i<campos.size();i++) {
            // Returns the index of "..", so the caller resumes just after it.
            if (campos.get(i).equals("..")) return i;
            // Si detecta un igual en la siguiente posición está un igual como separador con la keyword
            if (campos.get(i + 1).equals("=")) {
                separadorKeywordIgual = true;
            } else {
                separadorKeywordIgual = false;
            }
            JeKeywordInp keyword;
            keyword = new JeKeywordInp(this,campos.get(i), separadorKeywordIgual);
            if (separadorKeywordIgual) {
                keyword.setValor(campos.get(i + 2));
                // Skips "=" and the value; the loop's i++ then lands on the next name.
                i = i + 2;
            } else {
                keyword.setValor(campos.get(i + 1));
                i++;
            }
            this.keywords.add(keyword);
        }
        // Reached only when the fields run out without "..".
        throw new IOException("No se encontró el .. de finalización del commad: "+this.Uname+" = "+ this.command);
    }
        
    /** A&ntilde;ade una keyword al comando
     */
    public void addKeyword(JeKeywordInp key) {
        this.keywords.add(key);
    }

    /** A&ntilde;ade una keyword al comando en la posici&oacute;n indicada por en el primer par&aacute;metro
     */
    public void addKeyword(int posicion, JeKeywordInp key) {
        this.keywords.add(posicion,key);
    }
    
    /** Escribe el comando en el archivo Inp que se indica
     */
    public void escribir(JeArchivoTxt archivo) {
        // "sinNombre" marks an unnamed command, written as the bare type with no "name =".
        if (this.Uname.equals("sinNombre")) {
            archivo.addLinea(this.command);
        } else {
            archivo.addLinea(this.Uname + " = " + this.command);
        }
        for (int i=0;i<this.keywords.size();i++) {
            this.keywords.get(i).escribir(archivo);
        }
        // The closing ".." is always written, matching what leerKeywords expects when reading.
        archivo.addLinea(" ..");
    }
}
